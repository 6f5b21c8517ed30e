/*
 * Settings screen that gets a security manager, a biometric authenticator and a toast helper from
 * the fragment component when it attaches.
 */
package com.crazylegend.vigilante.settings;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.guard.BiometricAuthenticator;
import app.security.SecurityManager;
import app.toast.ToastHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The settings screen; its fields are injected when it attaches. */
public final class SettingsFragment extends Fragment {
    public SecurityManager securityManager;
    /**
     * Injected like the other fields, so it can be used only after onAttach.
     */
    public BiometricAuthenticator biometricAuthenticator;
    public ToastHelper toastHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection comes right after this call and before onCreate.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectSettingsFragment(this);
    }
}
