package app.permissions;

import app.security.SecurityManager;

/** Helper of the permission requests screen; it holds what it is given. */
public final class PermissionRequestsHelper {
    public final SecurityManager securityManager;

    public PermissionRequestsHelper(SecurityManager securityManager) {
        this.securityManager = securityManager;
    }
}
