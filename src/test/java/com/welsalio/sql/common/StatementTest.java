/*
 * Tests Statement.load, which reads a key ring stream together with an expected SHA-512 digest:
 * the matching digest yields the ring's bytes, and a different digest is refused with
 * IllegalArgumentException.
 */
package com.welsalio.sql.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.InputStream;
import java.util.HexFormat;

import org.junit.Test;

public class StatementTest {
    /** SHA-512 of ring.gpg, pinned as a caller would pin it. */
    static final byte[] RING_DIGEST = HexFormat.of().parseHex("e056a633a49b13f05665c2abd67317de750256b94df1fd23af664516c6fba479"
            + "171a846758116fae12403baef8d6da7d9030ef9b716b07b5c2d1d945de0f19e5");

    /**
     * Shared with SqlCommonParserTest; the resource stream is closed once loading ends.
     */
    static Statement load(byte[] digest) throws IOException {
        try (InputStream in = StatementTest.class.getResourceAsStream("/ring.gpg")) {
            return Statement.load(in, digest);
        }
    }

    @Test
    public void acceptsTheRingWithThePinnedDigest() throws IOException {
        assertEquals(641, load(RING_DIGEST).bytes().length);
    }

    @Test
    public void refusesARingWhoseDigestDiffers() {
        // Flipping the low bit of the last byte leaves a digest one bit off, enough to be refused.
        byte[] other = RING_DIGEST.clone();
        other[other.length - 1] ^= 1;

        assertThrows(IllegalArgumentException.class, () -> load(other));
    }
}
