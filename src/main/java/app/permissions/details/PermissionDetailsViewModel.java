package app.permissions.details;

import androidx.lifecycle.ViewModel;

import app.permissions.data.PermissionRequestsDao;

/**
 * View model of one package's permission requests, made by the fragment component's factory; the
 * package name may be null or empty.
 */
public final class PermissionDetailsViewModel extends ViewModel {
    private final PermissionRequestsDao permissionRequestsDao;

    private final String pkg;

    public interface PermissionDetailsFactory {
        PermissionDetailsViewModel create(String pkg);
    }

    public PermissionDetailsViewModel(PermissionRequestsDao permissionRequestsDao, String pkg) {
        this.permissionRequestsDao = permissionRequestsDao;
        this.pkg = pkg;
    }
}
