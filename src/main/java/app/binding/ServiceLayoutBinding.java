/*
 * Keeps two LinearLayout references for the service layout and serves the first one as the binding
 * root.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.service_layout, whose root is a LinearLayout.
 */
public final class ServiceLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout root;

    public ServiceLayoutBinding(LinearLayout rootView, LinearLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // getRoot returns rootView, not the public root field, and the constructor never checks
        // whether the two are the same view.
        return rootView;
    }
}
