/*
 * Last intro screen; its securityManager field is filled by the fragment component during
 * onAttach, after the base onAttach call.
 */
package com.crazylegend.vigilante.intro;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.security.SecurityManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The last intro screen; its fields are injected when it attaches. */
public final class FinalScreenIntro extends Fragment {
    public SecurityManager securityManager;

    @Override
    public void onAttach(@NonNull Context context) {
        // The component injects on every attach, so a fragment attached again gets its field set
        // again.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectFinalScreenIntro(this);
    }
}
