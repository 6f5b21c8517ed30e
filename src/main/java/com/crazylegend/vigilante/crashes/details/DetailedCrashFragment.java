/*
 * Reads a crash position from the fragment's arguments and shows the text of the matching detail
 * view model in the bound layout. Nothing is set up before onViewCreated except the layout id
 * handed up from the constructor.
 */
package com.crazylegend.vigilante.crashes.details;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crash.details.BaseDetailedCrashFragment;
import app.crash.details.CrashDetailViewModel;
import app.crash.details.DetailedCrashFragmentArgs;
import app.toast.ToastHelper;

import com.crazylegend.vigilante.R;

import databinding.FragmentDetailedCrashBinding;

/** Shows the recorded crash at the position it is given. */
public final class DetailedCrashFragment extends BaseDetailedCrashFragment<FragmentDetailedCrashBinding> {
    public ToastHelper toastHelper;
    public CrashDetailViewModel.CrashDetailViewModelFactory crashDetailViewModelFactory;

    public DetailedCrashFragment() {
        super(R.layout.fragment_detailed_crash);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so it must be opened with a DetailedCrashFragmentArgs bundle.
        int position = DetailedCrashFragmentArgs.fromBundle(requireArguments()).position;
        // bind wraps the view that is already inflated; the factory is asked for the view model of
        // this position, for example 2, and its item becomes the text.
        FragmentDetailedCrashBinding.bind(view).crash.setText(crashDetailViewModelFactory.create(position).item);
    }
}
