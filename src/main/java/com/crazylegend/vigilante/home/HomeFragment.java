/*
 * Home screen fragment whose four public helper fields are filled when it attaches: the fragment
 * component comes from a FragmentComponentManager built for this fragment, is cast to
 * FragmentComponentBase, and injects them.
 */
package com.crazylegend.vigilante.home;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.guard.AccessibilitySettingsHelper;
import app.home.HomeSecondaryHelper;
import app.security.SecurityManager;
import app.toast.ToastHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The home screen; its fields are injected when it attaches. */
public final class HomeFragment extends Fragment {
    public AccessibilitySettingsHelper accessibilitySettingsHelper;
    public SecurityManager securityManager;
    public ToastHelper toastHelper;
    public HomeSecondaryHelper homeSecondaryHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // The base onAttach runs first and injection right after it, so the fields are set before
        // onCreate and later callbacks read them.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectHomeFragment(this);
    }
}
