/*
 * Checks that PaddingContentVerifier left-pads a short signature with zero bytes to the given
 * length before passing it on, and returns the wrapped verifier's result.
 */
package com.welsalio.sql.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;

import org.bouncycastle.openpgp.operator.PGPContentVerifier;
import org.junit.Test;

public class PaddingContentVerifierTest {
    @Test
    public void leftPadsTheSignatureToTheKeyLength() {
        // One-slot array lets the anonymous verifier record what it received.
        byte[][] seen = new byte[1][];
        PGPContentVerifier delegate = new PGPContentVerifier() {
            public OutputStream getOutputStream() { return null; }
            public int getHashAlgorithm() { return 0; }
            public int getKeyAlgorithm() { return 0; }
            public long getKeyID() { return 0; }
            public boolean verify(byte[] signature) {
                seen[0] = signature;
                return true;
            }
        };

        // Two bytes padded to length four gain two leading zeros.
        assertTrue(new PaddingContentVerifier(delegate, 4).verify(new byte[] {7, 8}));
        assertArrayEquals(new byte[] {0, 0, 7, 8}, seen[0]);
    }
}
