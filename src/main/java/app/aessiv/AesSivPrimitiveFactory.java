package app.aessiv;

import g8.f0_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Logger;

import n6.m_2;
import n6.n_2;

/**
 * Wraps a set of AES-SIV primitives so a keyset can be used as a single primitive.
 */
public final class AesSivPrimitiveFactory implements n_2 {
    public static final Logger logger = Logger.getLogger(AesSivPrimitiveFactory.class.getName());

    public static final class AesSivKeysetWrapper implements n6.c_2 {
        public m_2<n6.c_2> primitiveSet;

        public AesSivKeysetWrapper(m_2<n6.c_2> primitiveSet) {
            this.primitiveSet = primitiveSet;
        }

        @Override
        public final byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            byte[] outputPrefix;
            byte[] ciphertextNoPrefix;
            // A ciphertext of 5 bytes or fewer skips the prefix lookup and goes straight to raw
            // keys.
            if (ciphertext.length > 5) {
                outputPrefix = Arrays.copyOfRange(ciphertext, 0, 5);
                ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                Iterator<m_2.a_2<n6.c_2>> it = this.primitiveSet.a(outputPrefix).iterator();
                while (it.hasNext()) {
                    try {
                        return it.next().a.b(ciphertextNoPrefix, associatedData);
                    } catch (GeneralSecurityException e) {
                        // A failing prefixed key is only logged, so later keys with the same
                        // prefix still get a chance.
                        AesSivPrimitiveFactory.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
                    }
                }
            }
            // Raw keys receive the ciphertext unchanged, including any bytes that looked like a
            // prefix.
            Iterator<m_2.a_2<n6.c_2>> it2 = this.primitiveSet.b().iterator();
            while (it2.hasNext()) {
                try {
                    return it2.next().a.b(ciphertext, associatedData);
                } catch (GeneralSecurityException e2) {
                    // try the next key without a prefix
                }
            }
            // Individual key errors are not passed on. The caller sees only this generic failure.
            throw new GeneralSecurityException("decryption failed");
        }

        @Override
        public final byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            return f0_2.d(this.primitiveSet.b.a(), ((n6.c_2) this.primitiveSet.b.a).a(plaintext, associatedData));
        }
    }

    @Override
    public final Class<n6.c_2> a() {
        return n6.c_2.class;
    }

    @Override
    public final Class<n6.c_2> c() {
        return n6.c_2.class;
    }

    @Override
    public final Object b(m_2 primitiveSet) {
        return new AesSivKeysetWrapper(primitiveSet);
    }
}
