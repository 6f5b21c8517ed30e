/*
 * Binds one log row: it inflates itemview_log, looks up its title, content and icon views by id
 * once, and exposes the LinearLayout root for a view holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.crazylegend.vigilante.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of R.layout.itemview_log, written by hand.
 */
public final class ItemviewLogBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final MaterialTextView title;

    public final MaterialTextView content;

    public final ImageView icon;

    private ItemviewLogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The lookups run once per row here, so holders reuse the views without searching on each
        // bind.
        this.title = rootView.findViewById(R.id.title);
        this.content = rootView.findViewById(R.id.content);
        this.icon = rootView.findViewById(R.id.icon);
    }

    public static ItemviewLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself and takes layout params from
        // parent; the row is added to parent only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.itemview_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemviewLogBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
