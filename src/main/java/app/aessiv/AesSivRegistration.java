package app.aessiv;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.Registry;

import com.google.crypto.tink.proto.RegistryConfig;

/**
 * Loading this class registers the AES-SIV key manager and its primitive factory as a side effect.
 */
public final class AesSivRegistration {
    public static final int VERSION;

    static {
        VERSION = 0;
        new AesSivKeyManager();
        int configNameFieldNumber = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
        try {
            Registry.registerKeyManager(new AesSivKeyManager(), true);
            Registry.registerPrimitiveWrapper(new AesSivPrimitiveFactory());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
