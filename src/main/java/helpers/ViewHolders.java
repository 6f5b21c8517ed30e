/*
 * Returns a view holder's context, taken from the item view it wraps.
 */
package helpers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder helpers.
 */
public final class ViewHolders {

    public static Context getContext(RecyclerView.ViewHolder holder) {
        return holder.itemView.getContext();
    }
}
