/*
 * Receives deviceInfoHelper from the fragment component each time it attaches; the field is null
 * until then.
 */
package com.crazylegend.vigilante.deviceinfo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.deviceinfo.DeviceInfoHelper;
import app.di.FragmentComponentBase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The device info screen; its fields are injected when it attaches. */
public final class DeviceInfoFragment extends Fragment {
    public DeviceInfoHelper deviceInfoHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach comes first so FragmentComponentManager can reach the host; every attach
        // makes a new manager and injects again.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectDeviceInfoFragment(this);
    }
}
