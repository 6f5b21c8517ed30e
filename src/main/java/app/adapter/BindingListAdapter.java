/*
 * Adapts a list of T items for a RecyclerView, with each row backed by a view binding made by the
 * supplied inflater. Holders are built in onCreateViewHolder and passed through holderInitializer.
 * Each then gets a click listener and a long-click listener that read the adapter's listener
 * fields when the event fires, so listeners assigned after rows exist still apply. Binding is left
 * to subclasses through bindItem, which receives the item, position, list size, binding and
 * context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.shape.EdgeTreatment;

/**
 * List adapter that inflates a view binding for every item and forwards clicks and long clicks
 * to the optional item listeners.
 */
public abstract class BindingListAdapter<T, VB extends ViewBinding> extends ListAdapter {

    public final Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater;

    public final Function1<BindingViewHolder<VB>, Unit> holderInitializer;

    public Function3<? super Integer, ? super T, ? super View, Unit> itemLongClickListener;

    public Function3<? super Integer, ? super T, ? super View, Unit> itemClickListener;

    public BindingListAdapter(Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater) {
        // Both default checkers return null, so DiffCallback falls back to comparing the new item
        // with the old one through equals.
        super(new DiffCallback<T>(DefaultItemSameChecker.INSTANCE, DefaultContentsSameChecker.INSTANCE));
        this.bindingInflater = bindingInflater;
        this.holderInitializer = (Function1<BindingViewHolder<VB>, Unit>) NoOpBindingAction.INSTANCE;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EdgeTreatment.checkParameterNotNull(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        EdgeTreatment.checkNotNullWithPrefix(from, "from(parent.context)");
        // Passes false as the attach-to-parent flag, because RecyclerView adds the row view to its
        // parent itself.
        BindingViewHolder<VB> holder = new BindingViewHolder<VB>(this.bindingInflater.invoke(from, parent, Boolean.FALSE));
        // Runs before the listeners are set, so a custom initializer sees the holder before any
        // clicks can arrive; the default one does nothing.
        this.holderInitializer.invoke(holder);
        View view = holder.itemView;
        EdgeTreatment.checkNotNullWithPrefix(view, "holder.itemView");
        view.setOnClickListener(new DebouncedClickListener<T, VB>(holder, this));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener<T, VB>(holder, this));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder<VB> viewHolder = (BindingViewHolder<VB>) holder;
        // The item is looked up by the holder's current adapter position, while bindItem also
        // receives the position argument and the current list size.
        T item = (T) getItem(viewHolder.getBindingAdapterPosition());
        int itemCount = getItemCount();
        VB binding = viewHolder.binding;
        Context context = viewHolder.itemView.getContext();
        EdgeTreatment.checkNotNullWithPrefix(context, "holder.itemView.context");
        bindItem(item, position, itemCount, binding, context);
    }

    public abstract void bindItem(T item, int position, int itemCount, VB binding, Context ctx);

    /**
     * Holds the binding. Its getRoot() result becomes the holder's itemView.
     */
    public static final class BindingViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;
        public BindingViewHolder(VB binding) {
            super(binding.getRoot());
            EdgeTreatment.checkParameterNotNull(binding, "binding");
            this.binding = binding;
        }
    }
}
