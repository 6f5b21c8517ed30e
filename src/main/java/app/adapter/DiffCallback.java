package app.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function2;

import app.shape.EdgeTreatment;

/**
 * Item callback that asks two checkers; the checker's result is compared with the old item,
 * and when it returns null the new item is compared with the old one instead.
 */
public final class DiffCallback<T> extends DiffUtil.ItemCallback<T> {

    /**
     * 表示一个接受两个 T 类型参数的函数，并返回一个布尔类型的结果。
     */
    public final Function2<? super T, ? super T, Boolean> itemsSameChecker;

    /**
     * 表示一个接受两个 T 类型参数的函数，并返回一个布尔类型的结果。
     */
    public final Function2<? super T, ? super T, Boolean> contentsSameChecker;

    /**
     * 构造方法
     * @param itemsSameChecker  Function2<T, T, Boolean>：将T泛型作为参数
     * @param contentsSameChecker Function2<T, T, Boolean>: 将T泛型作为参数
     */
    public DiffCallback(
            Function2<? super T, ? super T, Boolean> itemsSameChecker,
            Function2<? super T, ? super T, Boolean> contentsSameChecker) {
        this.itemsSameChecker = itemsSameChecker;
        this.contentsSameChecker = contentsSameChecker;
    }

    @SuppressLint("DiffUtilEquals")
    @Override
    public final boolean areContentsTheSame(T oldItem, T newItem) {
        Boolean checked = contentsSameChecker.invoke(oldItem, newItem);
        // A non-null checker result is compared with oldItem itself. Otherwise
        // newItem.equals(oldItem) decides, and two nulls count as equal.
        return EdgeTreatment.areEqual(checked != null ? checked : newItem, oldItem);
    }

    @Override
    public final boolean areItemsTheSame(T oldItem, T newItem) {
        Boolean checked = itemsSameChecker.invoke(oldItem, newItem);
        // Same rule as above, using itemsSameChecker.
        return EdgeTreatment.areEqual(checked != null ? checked : newItem, oldItem);
    }
}
