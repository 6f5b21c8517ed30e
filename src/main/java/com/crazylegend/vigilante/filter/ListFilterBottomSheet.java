/*
 * A DialogFragment that receives listFilterHelper from the fragment component each time it
 * attaches; null before that.
 */
package com.crazylegend.vigilante.filter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.di.FragmentComponentBase;
import app.filter.ListFilterHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The list filter sheet; its fields are injected when it attaches. */
public final class ListFilterBottomSheet extends DialogFragment {
    public ListFilterHelper listFilterHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection waits for super.onAttach so the host exists; a component that is not a
        // FragmentComponentBase fails the cast.
        super.onAttach(context);
        ((FragmentComponentBase) new FragmentComponentManager(this).generatedComponent()).injectListFilterBottomSheet(this);
    }
}
