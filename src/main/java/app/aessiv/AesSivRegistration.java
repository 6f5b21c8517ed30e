/*
 * Registers the AES-SIV key manager, with new keys allowed, and its keyset wrapper on class
 * initialization; registry failures become ExceptionInInitializerError.
 */
package app.aessiv;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.Registry;

public final class AesSivRegistration {
    public static final int VERSION;

    static {
        VERSION = 0;
        try {
            Registry.registerKeyManager(new AesSivKeyManager(), true);
            Registry.registerPrimitiveWrapper(new AesSivPrimitiveFactory());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
