/*
 * Binding for the headset layout whose root view is itself the log RecyclerView, so getRoot and
 * list return one object.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/fragment_headset.xml: the headset log list. */
public final class FragmentHeadsetBinding implements ViewBinding {
    public final RecyclerView list;

    private FragmentHeadsetBinding(RecyclerView list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return list;
    }

    public static FragmentHeadsetBinding bind(View view) {
        // The cast assumes the root is a RecyclerView; any other root throws ClassCastException.
        return new FragmentHeadsetBinding((RecyclerView) view);
    }
}
