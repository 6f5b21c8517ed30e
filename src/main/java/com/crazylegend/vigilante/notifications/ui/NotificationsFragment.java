/*
 * Notifications screen whose permission helper and notifications helper are injected by the
 * fragment component when it attaches.
 */
package com.crazylegend.vigilante.notifications.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.di.FragmentComponentBase;
import app.guard.PermissionHelper;
import app.notifications.NotificationsHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The notifications screen; its fields are injected when it attaches. */
public final class NotificationsFragment extends Fragment {
    public PermissionHelper permissionHelper;
    public NotificationsHelper notificationsHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // The base onAttach runs before injection; fields are ready from here on, before onCreate
        // and view creation.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectNotificationsFragment(this);
    }
}
