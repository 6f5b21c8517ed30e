package base;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog screen, bound through BINDING.
 */
public abstract class BaseDialog<BINDING extends ViewBinding> extends DialogFragment {
}
