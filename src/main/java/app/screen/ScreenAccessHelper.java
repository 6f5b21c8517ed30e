package app.screen;

import app.security.SecurityManager;

/** Helper of the screen access screen; it holds what it is given. */
public final class ScreenAccessHelper {
    public final SecurityManager securityManager;

    public ScreenAccessHelper(SecurityManager securityManager) {
        this.securityManager = securityManager;
    }
}
