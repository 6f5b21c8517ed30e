/*
 * Power screen whose permission helper and power helper are injected by the fragment component
 * when it attaches.
 */
package com.crazylegend.vigilante.power.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.guard.PermissionHelper;
import app.power.PowerHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The power screen; its fields are injected when it attaches. */
public final class PowerFragment extends Fragment {
    public PermissionHelper permissionHelper;
    public PowerHelper powerHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection follows the base onAttach, so both fields are set before onCreate.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectPowerFragment(this);
    }
}
