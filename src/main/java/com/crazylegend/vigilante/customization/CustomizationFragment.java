/*
 * Receives keyValue and toastHelper from the fragment component on each attach; both are null
 * before onAttach.
 */
package com.crazylegend.vigilante.customization;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.prefs.KeyValue;
import app.toast.ToastHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The customization screen; its fields are injected when it attaches. */
public final class CustomizationFragment extends Fragment {
    public KeyValue keyValue;
    public ToastHelper toastHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection follows super.onAttach so the host exists; the cast fails with
        // ClassCastException if the component is not a FragmentComponentBase.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectCustomizationFragment(this);
    }
}
