package app.guard;

import androidx.fragment.app.Fragment;

/** Permission helper of the screen it is built for; it holds what it is given. */
public final class PermissionHelper {
    public final Fragment fragment;

    public PermissionHelper(Fragment fragment) {
        this.fragment = fragment;
    }
}
