/*
 * Receives toastHelper and crashHelper from the fragment component whenever it attaches; both stay
 * null before that.
 */
package com.crazylegend.vigilante.crashes;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.crash.CrashHelper;
import app.di.FragmentComponentBase;
import app.toast.ToastHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The crash list screen; its fields are injected when it attaches. */
public final class CrashFragment extends Fragment {
    public ToastHelper toastHelper;
    public CrashHelper crashHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach runs first so the fragment has its host when a fresh
        // FragmentComponentManager looks up the enclosing component; a re-attach injects again.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectCrashFragment(this);
    }
}
