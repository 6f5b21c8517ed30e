/*
 * Notification details dialog fragment that receives a security manager, a toast helper and a view
 * model factory from the fragment component each time it attaches, right after the base onAttach.
 */
package com.crazylegend.vigilante.notifications.details;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.di.FragmentComponentBase;
import app.notifications.details.NotificationDetailsViewModel;
import app.security.SecurityManager;
import app.toast.ToastHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The notification details sheet; its fields are injected when it attaches. */
public final class NotificationDetailsBottomSheetFragment extends DialogFragment {
    public SecurityManager securityManager;
    public ToastHelper toastHelper;
    /**
     * Factory used to build NotificationDetailsViewModel; it is set by injection, so it is ready
     * only once onAttach has run.
     */
    public NotificationDetailsViewModel.NotificationDetailsFactory notificationDetailsFactory;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection follows this call, so the fields are set before onCreate and the dialog's view
        // callbacks.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectNotificationDetailsBottomSheetFragment(this);
    }
}
