package app.notifications;

import app.security.SecurityManager;

/** Helper of the notifications screen; it holds what it is given. */
public final class NotificationsHelper {
    public final SecurityManager securityManager;

    public NotificationsHelper(SecurityManager securityManager) {
        this.securityManager = securityManager;
    }
}
