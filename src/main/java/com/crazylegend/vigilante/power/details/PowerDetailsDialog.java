/*
 * Power details dialog fragment that receives a security manager, a toast helper and a view model
 * factory from the fragment component each time it attaches.
 */
package com.crazylegend.vigilante.power.details;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.di.FragmentComponentBase;
import app.power.details.PowerDetailsViewModel;
import app.security.SecurityManager;
import app.toast.ToastHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The power details dialog; its fields are injected when it attaches. */
public final class PowerDetailsDialog extends DialogFragment {
    public SecurityManager securityManager;
    public ToastHelper toastHelper;
    /**
     * Builds PowerDetailsViewModel; it is set by injection, so it is usable only after onAttach.
     */
    public PowerDetailsViewModel.PowerDetailsFactory powerDetailsFactory;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectPowerDetailsDialog(this);
    }
}
