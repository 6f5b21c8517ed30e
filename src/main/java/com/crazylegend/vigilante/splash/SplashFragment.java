/*
 * First screen shown; it gets a security manager, a biometric authenticator and a toast helper
 * from the fragment component when it attaches.
 */
package com.crazylegend.vigilante.splash;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.guard.BiometricAuthenticator;
import app.security.SecurityManager;
import app.toast.ToastHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The first screen; its fields are injected when it attaches. */
public final class SplashFragment extends Fragment {
    public SecurityManager securityManager;
    public BiometricAuthenticator biometricAuthenticator;
    /**
     * All three fields are set by injection in onAttach, before onCreate.
     */
    public ToastHelper toastHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // The base onAttach must run before the component is looked up and the fields injected.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectSplashFragment(this);
    }
}
