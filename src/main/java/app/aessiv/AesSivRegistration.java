package app.aessiv;

import java.security.GeneralSecurityException;

import n6.q_2;

import u6.j0_2;

/**
 * Loading this class registers the AES-SIV key manager and its primitive factory as a side effect.
 */
public final class AesSivRegistration {
    public static final int VERSION;

    static {
        VERSION = 0;
        new AesSivKeyManager();
        int configNameFieldNumber = j0_2.CONFIG_NAME_FIELD_NUMBER;
        try {
            q_2.f(new AesSivKeyManager(), true);
            q_2.g(new AesSivPrimitiveFactory());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
