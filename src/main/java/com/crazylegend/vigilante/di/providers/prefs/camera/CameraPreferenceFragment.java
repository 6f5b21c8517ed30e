/*
 * Receives alarmRepository from the fragment component on each attach; it stays null before
 * onAttach.
 */
package com.crazylegend.vigilante.di.providers.prefs.camera;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.alarm.AlarmRepository;
import app.di.FragmentComponentBase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The camera settings screen; its fields are injected when it attaches. */
public final class CameraPreferenceFragment extends Fragment {
    public AlarmRepository alarmRepository;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs after super.onAttach, once the host exists; a component of another type
        // fails the cast with ClassCastException.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectCameraPreferenceFragment(this);
    }
}
