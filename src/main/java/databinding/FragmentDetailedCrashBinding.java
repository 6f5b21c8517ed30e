/*
 * Binding for a crash detail layout whose root view is itself the crash TextView, so getRoot and
 * the crash field return the same object.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/fragment_detailed_crash.xml: the crash text. */
public final class FragmentDetailedCrashBinding implements ViewBinding {
    public final TextView crash;

    private FragmentDetailedCrashBinding(TextView crash) {
        this.crash = crash;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return crash;
    }

    public static FragmentDetailedCrashBinding bind(View view) {
        // The cast assumes the root is a TextView; any other root view throws ClassCastException.
        return new FragmentDetailedCrashBinding((TextView) view);
    }
}
