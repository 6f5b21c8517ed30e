package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import n7.k_2;

import x7.l_2;
import x7.q_2;

import app.shape.EdgeTreatment;

/**
 * List adapter that inflates a view binding for every item and forwards clicks and long clicks
 * to the optional item listeners.
 */
public abstract class BindingListAdapter<T, VB extends a2.a_2> extends ListAdapter {

    public final q_2<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater;

    public final l_2<BindingViewHolder<VB>, k_2> holderInitializer;

    public q_2<? super Integer, ? super T, ? super View, k_2> itemLongClickListener;

    public q_2<? super Integer, ? super T, ? super View, k_2> itemClickListener;

    public BindingListAdapter(q_2<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater) {
        // Both default checkers return null, so items are matched and compared only by equals.
        super(new DiffCallback<T>(DefaultItemSameChecker.INSTANCE, DefaultContentsSameChecker.INSTANCE));
        this.bindingInflater = bindingInflater;
        // The shared no-op instance is cast to this adapter's binding type. It only checks the
        // holder for null.
        this.holderInitializer = (l_2<BindingViewHolder<VB>, k_2>) NoOpBindingAction.INSTANCE;
    }

    @Override
    public final RecyclerView.ViewHolder n(ViewGroup parent, int viewType) {
        EdgeTreatment.checkParameterNotNull(parent, "parent");
        BindingViewHolder<VB> holder;
        q_2<LayoutInflater, ViewGroup, Boolean, VB> inflate = this.bindingInflater;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        EdgeTreatment.checkNotNullWithPrefix(from, "from(parent.context)");
        holder = new BindingViewHolder<VB>(inflate.k(from, parent, Boolean.FALSE));
        BindingViewHolder<VB> it = holder;
        // The initializer runs on each new holder before the click listeners are attached.
        this.holderInitializer.o(it);
        View view = it.itemView;
        EdgeTreatment.checkNotNullWithPrefix(view, "holder.itemView");
        // One listener pair is made per holder. Each reads the holder's position at click time, so
        // a recycled holder reports its current item.
        view.setOnClickListener(new DebouncedClickListener<T, VB>(it, this));
        it.itemView.setOnLongClickListener(new ItemLongClickListener<T, VB>(it, this));
        return it;
    }

    @Override
    public final void m(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder<VB> viewHolder = (BindingViewHolder<VB>) holder;
        T item = (T) w(viewHolder.f());
        // bindItem receives the total item count alongside the position.
        int itemCount = d();
        VB binding = viewHolder.binding;
        Context context = viewHolder.itemView.getContext();
        EdgeTreatment.checkNotNullWithPrefix(context, "holder.itemView.context");
        bindItem(item, position, itemCount, binding, context);
    }

    public abstract void bindItem(T item, int position, int itemCount, VB binding, Context ctx);

    /**
     * Holds the binding. Its a() result becomes the holder's itemView.
     */
    public static final class BindingViewHolder<VB extends a2.a_2> extends RecyclerView.ViewHolder {
        public final VB binding;
        public BindingViewHolder(VB binding) {
            super(binding.a());
            EdgeTreatment.checkParameterNotNull(binding, "binding");
            this.binding = binding;
        }
    }
}
