/*
 * Wraps a whole keyset of deterministic AEAD primitives into a single DeterministicAead.
 * Encryption uses the primary key and puts its identifier in front of the output. Decryption first
 * tries the keys whose identifier matches the ciphertext's first five bytes, then every raw key on
 * the full ciphertext. The PrimitiveSet given to wrap is held by reference and read on each call.
 */
package app.aessiv;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;
import com.google.crypto.tink.subtle.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Logger;

public final class AesSivPrimitiveFactory implements PrimitiveWrapper<DeterministicAead, DeterministicAead> {
    public static final Logger logger = Logger.getLogger(AesSivPrimitiveFactory.class.getName());

    public static final class AesSivKeysetWrapper implements DeterministicAead {
        public PrimitiveSet<DeterministicAead> primitiveSet;

        public AesSivKeysetWrapper(PrimitiveSet<DeterministicAead> primitiveSet) {
            this.primitiveSet = primitiveSet;
        }

        @Override
        public final byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            byte[] outputPrefix;
            byte[] ciphertextNoPrefix;
            // Only ciphertexts longer than five bytes are split; shorter ones go straight to the
            // raw keys. A 20-byte input gives a 5-byte prefix and a 15-byte body.
            if (ciphertext.length > 5) {
                outputPrefix = Arrays.copyOfRange(ciphertext, 0, 5);
                ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                Iterator<PrimitiveSet.Entry<DeterministicAead>> it = this.primitiveSet.getPrimitive(outputPrefix).iterator();
                while (it.hasNext()) {
                    try {
                        return it.next().getPrimitive().decryptDeterministically(ciphertextNoPrefix, associatedData);
                    } catch (GeneralSecurityException e) {
                        // A failure is only logged, so the remaining matching keys, and then the
                        // raw keys, still get a try.
                        AesSivPrimitiveFactory.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
                    }
                }
            }
            // Raw keys get the whole ciphertext, prefix bytes included; this runs whenever no
            // prefixed key returned a result.
            Iterator<PrimitiveSet.Entry<DeterministicAead>> it2 = this.primitiveSet.getRawPrimitives().iterator();
            while (it2.hasNext()) {
                try {
                    return it2.next().getPrimitive().decryptDeterministically(ciphertext, associatedData);
                } catch (GeneralSecurityException e2) {
                    // try the next key without a prefix
                }
            }
            // Reached when every candidate failed or there were none; the individual causes are
            // not attached.
            throw new GeneralSecurityException("decryption failed");
        }

        @Override
        public final byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            return Bytes.concat(this.primitiveSet.getPrimary().getIdentifier(), this.primitiveSet.getPrimary().getPrimitive().encryptDeterministically(plaintext, associatedData));
        }
    }

    @Override
    public final Class<DeterministicAead> getPrimitiveClass() {
        return DeterministicAead.class;
    }

    @Override
    public final Class<DeterministicAead> getInputPrimitiveClass() {
        return DeterministicAead.class;
    }

    @Override
    public final DeterministicAead wrap(PrimitiveSet<DeterministicAead> primitiveSet) {
        return new AesSivKeysetWrapper(primitiveSet);
    }
}
