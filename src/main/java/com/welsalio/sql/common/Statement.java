/*
 * Loads a key ring's bytes and accepts them only if their SHA-512 digest equals an expected
 * digest, so later signature checks rely on exactly that ring. The private constructor makes load
 * the only way to get an instance.
 */
package com.welsalio.sql.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nonnull;

import org.bouncycastle.crypto.digests.SHA512Digest;

public class Statement {
    @Nonnull
    private final byte[] data;
    private static final String mismatchMessage;

    static {
        mismatchMessage = "The key ring's SHA-512 digest differs from the pinned one";
    }

    @Nonnull
    private static byte[] sha512(@Nonnull byte[] in) {
        SHA512Digest digest = new SHA512Digest();

        digest.reset();
        digest.update(in, 0, in.length);

        byte[] result = new byte[digest.getDigestSize()];

        digest.doFinal(result, 0);

        return result;
    }

    private Statement(@Nonnull byte[] data) {
        this.data = data;
    }

    @Nonnull
    byte[] bytes() {
        return data;
    }

    @Nonnull
    public static Statement load(@Nonnull InputStream in, @Nonnull byte[] expectedDigest) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;

        while((b = in.read()) >= 0) {
            out.write(b);
        }

        byte[] data = out.toByteArray();
        byte[] dataDigest = sha512(data);

        // Compares the two digests byte by byte over all 64 bytes. expectedDigest must have at
        // least 64 entries, or an ArrayIndexOutOfBoundsException is thrown. The first differing
        // byte aborts with IllegalArgumentException.
        for(int i = 0, ii = dataDigest.length; i < ii; i++) {
            if (dataDigest[i] != expectedDigest[i]) {
                throw new IllegalArgumentException(mismatchMessage);
            }
        }

        return new Statement(data);
    }
}
