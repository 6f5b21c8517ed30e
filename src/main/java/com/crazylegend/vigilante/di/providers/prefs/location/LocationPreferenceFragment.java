/*
 * Receives historyRepository from the fragment component on each attach; it is null until then.
 */
package com.crazylegend.vigilante.di.providers.prefs.location;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.history.HistoryRepository;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The location settings screen; its fields are injected when it attaches. */
public final class LocationPreferenceFragment extends Fragment {
    public HistoryRepository historyRepository;

    @Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach comes first so FragmentComponentManager finds the host; each re-attach
        // builds a new manager and overwrites the field.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectLocationPreferenceFragment(this);
    }
}
