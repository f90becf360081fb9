/*
 * Checks a signed PGP message against the key ring held by a Statement and unpacks it. parse
 * expects one compressed packet that holds a one-pass signature list, then the literal data, then
 * the signature list. It hashes the literal bytes while copying them and checks the trailing
 * signature. Only after that does it decode the bytes as properties text.
 */
package com.welsalio.sql.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPOnePassSignature;
import org.bouncycastle.openpgp.PGPOnePassSignatureList;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.bc.BcPGPPublicKeyRingCollection;
import org.bouncycastle.openpgp.jcajce.JcaPGPObjectFactory;

public class SqlCommonParser {
    @Nonnull
    private final Statement statement;

    public SqlCommonParser(@Nonnull Statement statement) {
        this.statement = statement;
    }

    /**
     * Turns a missing packet into a PGPException, so every absent part fails with the same
     * message.
     */
    private static void checkNotNull(@Nullable Object o) throws Exception {
        if (o == null) {
            throw new PGPException("A part of the signed message is missing");
        }
    }

    @Nullable
    public SqlCommon parse(@Nonnull InputStream in, @Nonnull String charset) throws Exception {
        ByteArrayInputStream keyStream = new ByteArrayInputStream(statement.bytes());
        // getDecoderStream accepts both ASCII-armored and binary input.
        InputStream input = PGPUtil.getDecoderStream(in);
        JcaPGPObjectFactory pgpFactory = new JcaPGPObjectFactory(input);
        // If the first packet is of another type, the cast throws ClassCastException rather than
        // the missing-part error.
        PGPCompressedData compressedData = (PGPCompressedData) pgpFactory.nextObject();

        checkNotNull(compressedData);

        pgpFactory = new JcaPGPObjectFactory(compressedData.getDataStream());
        PGPOnePassSignatureList onePassSignatureList = (PGPOnePassSignatureList) pgpFactory.nextObject();

        checkNotNull(onePassSignatureList);

        PGPOnePassSignature signature = onePassSignatureList.get(0);

        checkNotNull(signature);

        PGPLiteralData literalData = (PGPLiteralData) pgpFactory.nextObject();

        checkNotNull(literalData);

        InputStream literalIn = literalData.getInputStream();

        checkNotNull(literalIn);

        BcPGPPublicKeyRingCollection publicRings = new BcPGPPublicKeyRingCollection(PGPUtil.getDecoderStream(keyStream));
        // The signing key is looked up by the key ID recorded in the one-pass signature, so only
        // keys in the digest-checked ring can match.
        PGPPublicKey publicKey = publicRings.getPublicKey(signature.getKeyID());
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            signature.init(new VerifierBuilderProvider(), publicKey);

            // The literal stream must be read to its end before the next nextObject call, because
            // the signature list follows it in the same stream.
            for (int b; (b = literalIn.read()) >= 0; ) {
                signature.update((byte) b);
                output.write(b);
            }

            // Only the first signature in the trailing list is checked, matching the first
            // one-pass entry used above.
            if (!signature.verify(((PGPSignatureList) pgpFactory.nextObject()).get(0))) {
                throw new PGPException("The signature does not match the signed text");
            }

            return new SqlCommon(new String(output.toByteArray(), charset));
        }
    }
}
