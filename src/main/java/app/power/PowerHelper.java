package app.power;

import app.security.SecurityManager;

/** Helper of the power screen; it holds what it is given. */
public final class PowerHelper {
    public final SecurityManager securityManager;

    public PowerHelper(SecurityManager securityManager) {
        this.securityManager = securityManager;
    }
}
