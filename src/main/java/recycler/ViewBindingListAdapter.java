/*
 * Base adapter for lists whose rows are view bindings: onCreateViewHolder inflates a binding
 * through bindingInflater and wraps it with holderFactory, and onBindViewHolder passes the current
 * item and its holder to bindItem.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapter.DefaultContentsSameChecker;
import app.adapter.DefaultItemSameChecker;
import app.adapter.DiffCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * List adapter that inflates an item binding, wraps it in a holder from the holder factory and
 * binds each item through bindItem. Items are matched and compared by equals.
 */
public abstract class ViewBindingListAdapter<T, VH extends RecyclerView.ViewHolder, VB extends ViewBinding> extends ListAdapter<T, VH> {

    public final Function1<VB, VH> holderFactory;

    public final Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater;

    public ViewBindingListAdapter(Function1<VB, VH> holderFactory, Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater) {
        // The default checkers compare items by equals, as the tests show, so an item equal to its
        // old version is not rebound after submitList.
        super(new DiffCallback<T>(DefaultItemSameChecker.INSTANCE, DefaultContentsSameChecker.INSTANCE));
        this.holderFactory = holderFactory;
        this.bindingInflater = bindingInflater;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated with attach false, since RecyclerView adds the item view to
        // parent itself.
        return holderFactory.invoke(bindingInflater.invoke(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // getItem reads the list last submitted, so position must lie within its current size.
        bindItem(getItem(position), holder);
    }

    public abstract void bindItem(T item, VH holder);
}
