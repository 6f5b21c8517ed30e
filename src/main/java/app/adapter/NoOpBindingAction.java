/*
 * Default holderInitializer for BindingListAdapter: it only checks that the holder is non-null and
 * returns Unit, leaving the holder unchanged.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.shape.EdgeTreatment;

public final class NoOpBindingAction<VB extends ViewBinding> extends Lambda<Unit> implements Function1<BindingListAdapter.BindingViewHolder<VB>, Unit> {

    public static final NoOpBindingAction<ViewBinding> INSTANCE = new NoOpBindingAction<>();

    @Override
    public Unit invoke(BindingListAdapter.BindingViewHolder<VB> bindingViewHolder) {
        EdgeTreatment.checkParameterNotNull(bindingViewHolder, "it");
        return Unit.INSTANCE;
    }

    public NoOpBindingAction() {
        // Declares arity 1 to the Kotlin Lambda base, matching the one-argument invoke.
        super(1);
    }
}
