/*
 * Receives reminderRepository and toastHelper from the fragment component each time it attaches;
 * both are null before onAttach.
 */
package com.crazylegend.vigilante.di.providers.prefs.logging;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.reminder.ReminderRepository;
import app.toast.ToastHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The logging settings screen; its fields are injected when it attaches. */
public final class LoggingPreferenceFragment extends Fragment {
    public ReminderRepository reminderRepository;
    public ToastHelper toastHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection follows super.onAttach so the host exists; the cast throws ClassCastException
        // if the component is of another type.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectLoggingPreferenceFragment(this);
    }
}
