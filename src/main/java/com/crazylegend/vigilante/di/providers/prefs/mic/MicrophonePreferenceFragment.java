/*
 * Receives powerCache from the fragment component on each attach; the field stays null until then.
 */
package com.crazylegend.vigilante.di.providers.prefs.mic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.cache.PowerCache;
import app.di.FragmentComponentBase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The microphone settings screen; its fields are injected when it attaches. */
public final class MicrophonePreferenceFragment extends Fragment {
    public PowerCache powerCache;

    @Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach runs first so FragmentComponentManager can reach the host; a later attach
        // injects again through a new manager.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectMicrophonePreferenceFragment(this);
    }
}
