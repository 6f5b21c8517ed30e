package base;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A screen that shows the layout it is given, bound through BINDING.
 */
public abstract class BindingFragment<BINDING extends ViewBinding> extends Fragment {
    public BindingFragment(int layoutId) {
        super(layoutId);
    }
}
