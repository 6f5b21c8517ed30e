package app.adapter;

import n7.k_2;

import x7.l_2;

import app.collections.j_2;

import app.shape.EdgeTreatment;

public final class NoOpBindingAction<VB extends a2.a_2> extends j_2 implements l_2<BindingListAdapter.BindingViewHolder<VB>, k_2> {

    public static final NoOpBindingAction<a2.a_2> INSTANCE = new NoOpBindingAction<>();

    /**
     * Does nothing but reject a null holder. The adapter uses this shared instance as its default
     * holder initializer.
     */
    @Override
    public k_2 o(BindingListAdapter.BindingViewHolder<VB> bindingViewHolder) {
        EdgeTreatment.checkParameterNotNull(bindingViewHolder, "it");
        return k_2.a;
    }

    public NoOpBindingAction() {
        super(1);
    }
}
