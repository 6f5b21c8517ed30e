/*
 * Function object that inflates an ItemviewLogBinding from inflater, parent and attach arguments,
 * serving as HeadsetLogAdapter's binding factory through the shared INSTANCE.
 */
package app.logs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.ItemviewLogBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LogBindingInflater extends FunctionReferenceImpl implements Function3 {
  public static final LogBindingInflater INSTANCE = new LogBindingInflater();

  public LogBindingInflater() {
    // Arity 3 and the signature string describe the referenced static inflate method to the
    // function-reference base.
    super(3, ItemviewLogBinding.class, "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/crazylegend/vigilante/databinding/ItemviewLogBinding;", 0);
  }

  @Override
  public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
    LayoutInflater inflater = (LayoutInflater) inflaterArg;
    ViewGroup parent = (ViewGroup) parentArg;
    // Unboxing throws if the attach argument is null.
    boolean attachToParent = (Boolean) attachArg;
    return ItemviewLogBinding.inflate(inflater, parent, attachToParent);
  }
}
