/*
 * Permission requests screen whose permission helper and requests helper are injected by the
 * fragment component when it attaches.
 */
package com.crazylegend.vigilante.permissions.ui.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.guard.PermissionHelper;
import app.permissions.PermissionRequestsHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The permission requests screen; its fields are injected when it attaches. */
public final class PermissionRequestsFragment extends Fragment {
    public PermissionHelper permissionHelper;
    public PermissionRequestsHelper permissionRequestsHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // The base onAttach runs first; injection then fills both fields before onCreate and view
        // creation.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectPermissionRequestsFragment(this);
    }
}
