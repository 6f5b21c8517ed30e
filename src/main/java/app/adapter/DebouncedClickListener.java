/*
 * Handles row clicks for BindingListAdapter by passing position, item and view to the adapter's
 * itemClickListener, and drops clicks that come too soon after the last accepted one. Each holder
 * gets its own listener, so the debounce is kept per row.
 */
package app.adapter;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

import app.shape.EdgeTreatment;

public final class DebouncedClickListener<T, VB extends ViewBinding> implements View.OnClickListener {

    public final BindingListAdapter.BindingViewHolder<VB> holder;

    public final BindingListAdapter<T, VB> adapter;

    public long lastClickTime = 0;


    /**
     * 构造方法
     * @param holder BindingViewHolder<VB>：将VB泛型作为参数
     * @param adapter BindingListAdapter<T, VB>: 表示一个绑定列表适配器，其中T是列表项的数据类型，
     *                VB是列表项的视图绑定类型。
     */
    public DebouncedClickListener(BindingListAdapter.BindingViewHolder<VB> holder, BindingListAdapter<T, VB> adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        EdgeTreatment.checkParameterNotNull(v, "v");
        long now = System.currentTimeMillis();
        // clicks within one second of the last handled click are ignored
        if (now - lastClickTime > 1000) {
            if (holder.getBindingAdapterPosition() != -1) {
                Function3 clickListener = adapter.itemClickListener;
                if (clickListener != null) {
                    clickListener.invoke(holder.getBindingAdapterPosition(), adapter.getCurrentList().get(holder.getBindingAdapterPosition()), v);
                }
            }
            // Set whenever a click passes the time check, even if nothing was forwarded; e.g. a
            // click handled at 5000 ms makes one at 5800 be dropped and one at 6001 pass.
            lastClickTime = now;
        }
    }

}
