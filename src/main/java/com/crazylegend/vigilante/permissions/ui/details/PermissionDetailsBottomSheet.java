/*
 * Permission details dialog fragment that gets a security manager and a view model factory from
 * the fragment component each time it attaches.
 */
package com.crazylegend.vigilante.permissions.ui.details;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.di.FragmentComponentBase;
import app.permissions.details.PermissionDetailsViewModel;
import app.security.SecurityManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The permission details sheet; its fields are injected when it attaches. */
public final class PermissionDetailsBottomSheet extends DialogFragment {
    public SecurityManager securityManager;
    /**
     * Builds PermissionDetailsViewModel; as an injected field it is usable only after onAttach.
     */
    public PermissionDetailsViewModel.PermissionDetailsFactory permissionDetailsFactory;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection comes right after the base onAttach, before onCreate reads the fields.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectPermissionDetailsBottomSheet(this);
    }
}
