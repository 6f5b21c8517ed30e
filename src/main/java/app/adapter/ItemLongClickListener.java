/*
 * Forwards a row's long click to the adapter's itemLongClickListener with the holder's current
 * position, the item at that position and the view, reading the listener only when the event
 * fires.
 */
package app.adapter;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

public final class ItemLongClickListener<T, VB extends ViewBinding> implements View.OnLongClickListener {

    public final BindingListAdapter.BindingViewHolder<VB> holder;

    public final BindingListAdapter<T, VB> adapter;

    /**
     * 构造方法
     * @param holder BindingViewHolder<VB>：将VB泛型作为参数
     * @param adapter BindingListAdapter<T, VB>: 表示一个绑定列表适配器，其中T是列表项的数据类型，
     *                VB是列表项的视图绑定类型。
     */
    public ItemLongClickListener(BindingListAdapter.BindingViewHolder<VB> holder, BindingListAdapter<T, VB> adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (holder.getBindingAdapterPosition() != -1) {
            Function3 longClickListener = adapter.itemLongClickListener;
            if (longClickListener != null) {
                longClickListener.invoke(holder.getBindingAdapterPosition(), adapter.getCurrentList().get(holder.getBindingAdapterPosition()), view);
            }
        }
        // Returning true reports the long click as consumed even when nothing was forwarded, so
        // the view does not also perform a plain click afterwards.
        return true;
    }
}
