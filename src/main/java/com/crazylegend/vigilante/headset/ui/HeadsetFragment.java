/*
 * Shows the headset connection log by giving the layout's list the adapter held in
 * headsetLogAdapter once the view exists.
 */
package com.crazylegend.vigilante.headset.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.guard.PermissionHelper;
import app.logs.HeadsetFragmentBase;
import app.logs.HeadsetLogAdapter;

import com.crazylegend.vigilante.R;

import databinding.FragmentHeadsetBinding;

/** The headset connection log: a list shown through the injected adapter. */
public final class HeadsetFragment extends HeadsetFragmentBase<FragmentHeadsetBinding> {
    public PermissionHelper permissionHelper;
    public HeadsetLogAdapter headsetLogAdapter;

    public HeadsetFragment() {
        super(R.layout.fragment_headset);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // bind casts the root view itself to a RecyclerView, so fragment_headset's root must be
        // the list or this throws ClassCastException.
        FragmentHeadsetBinding.bind(view).list.setAdapter(headsetLogAdapter);
    }
}
