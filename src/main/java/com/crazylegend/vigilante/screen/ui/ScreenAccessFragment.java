/*
 * Screen access screen whose permission helper and screen access helper are injected by the
 * fragment component when it attaches.
 */
package com.crazylegend.vigilante.screen.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.guard.PermissionHelper;
import app.screen.ScreenAccessHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The screen access screen; its fields are injected when it attaches. */
public final class ScreenAccessFragment extends Fragment {
    public PermissionHelper permissionHelper;
    public ScreenAccessHelper screenAccessHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // The base onAttach runs first; injection then sets both fields before onCreate.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectScreenAccessFragment(this);
    }
}
