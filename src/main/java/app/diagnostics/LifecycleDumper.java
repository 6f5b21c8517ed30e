/*
 * Abstract dumper whose factory takes an owner that is both lifecycle owner and view-model-store
 * owner, passing it and its store to LifecycleDumperImpl.
 */
package app.diagnostics;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.PrintWriter;

public abstract class LifecycleDumper {

  public LifecycleDumper() {}

  public static <T extends LifecycleOwner & ViewModelStoreOwner>
      LifecycleDumper forOwner(T owner) {
    return new LifecycleDumperImpl(owner, owner.getViewModelStore());
  }

  @Deprecated
  public abstract void dump(
      String prefix,
      PrintWriter writer);
}
