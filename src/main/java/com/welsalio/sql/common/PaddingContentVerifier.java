/*
 * Wraps another signature verifier and forwards every call except verify, which first left-pads
 * the signature with zero bytes to a fixed length so that a shorter encoding reaches the delegate
 * at full width.
 */
package com.welsalio.sql.common;

import java.io.OutputStream;

import javax.annotation.Nonnull;

import org.bouncycastle.openpgp.operator.PGPContentVerifier;

/**
 * Left-pads the signature with zero bytes to the given length before verifying it.
 */
class PaddingContentVerifier implements PGPContentVerifier {
    @Nonnull
    private final PGPContentVerifier delegate;
    private final int signatureLength;

    PaddingContentVerifier(@Nonnull PGPContentVerifier delegate, int signatureLength) {
        this.delegate = delegate;
        this.signatureLength = signatureLength;
    }

    @Override
    public OutputStream getOutputStream() {
        return delegate.getOutputStream();
    }

    @Override
    public int getHashAlgorithm() {
        return delegate.getHashAlgorithm();
    }

    @Override
    public int getKeyAlgorithm() {
        return delegate.getKeyAlgorithm();
    }

    @Override
    public long getKeyID() {
        return delegate.getKeyID();
    }

    @Override
    public boolean verify(byte[] signature) {
        byte[] sign = new byte[signatureLength];

        // Copies into the tail of the zero-filled array: with signatureLength 256 and a 255-byte
        // signature the destination offset is 1, which leaves one leading zero byte. A signature
        // longer than signatureLength gives a negative offset, and arraycopy throws.
        System.arraycopy(signature, 0, sign, signatureLength - signature.length, signature.length);

        return delegate.verify(sign);
    }
}
