/*
 * Supplies content verifiers the way the JCA provider it extends does, except that for RSA keys
 * each built verifier is wrapped in PaddingContentVerifier, sized to the key's length in bytes.
 */
package com.welsalio.sql.common;

import org.bouncycastle.bcpg.PublicKeyAlgorithmTags;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.operator.PGPContentVerifier;
import org.bouncycastle.openpgp.operator.PGPContentVerifierBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentVerifierBuilderProvider;

class VerifierBuilderProvider extends JcaPGPContentVerifierBuilderProvider {
    private boolean isRsa(int algorithm) {
        // RSA_GENERAL and RSA_ENCRYPT count as RSA here; keys of any other algorithm get the
        // unwrapped verifier.
        return algorithm == PublicKeyAlgorithmTags.RSA_GENERAL
                || algorithm == PublicKeyAlgorithmTags.RSA_ENCRYPT;
    }

    @Override
    public PGPContentVerifierBuilder get(int keyAlgorithm, int hashAlgorithm) throws PGPException {
        PGPContentVerifierBuilder builder = super.get(keyAlgorithm, hashAlgorithm);

        // Returns a builder that defers to verifierFor, so the RSA decision is made per key when a
        // verifier is built.
        return key -> verifierFor(builder, key);
    }

    private PGPContentVerifier verifierFor(PGPContentVerifierBuilder builder, PGPPublicKey key) throws PGPException {
        if (isRsa(key.getAlgorithm())) {
            // The padded length is the key's bit strength divided by eight: a 2048-bit key gives
            // 256 bytes.
            return new PaddingContentVerifier(builder.build(key), key.getBitStrength() / Byte.SIZE);
        }

        return builder.build(key);
    }
}
