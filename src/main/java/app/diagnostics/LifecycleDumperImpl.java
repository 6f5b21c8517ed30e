/*
 * Acts as both lifecycle owner and view model store owner, so LoaderManager can find the loaders
 * held in the given store and print them. The lifecycle comes from the wrapped owner, while the
 * store is the one passed in.
 */
package app.diagnostics;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import java.io.PrintWriter;

/** Dumps the loaders kept for the owner in its ViewModelStore. */
final class LifecycleDumperImpl extends LifecycleDumper implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleOwner owner;
    private final ViewModelStore viewModelStore;

    LifecycleDumperImpl(LifecycleOwner owner, ViewModelStore viewModelStore) {
        this.owner = owner;
        this.viewModelStore = viewModelStore;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public void dump(String prefix, PrintWriter writer) {
        // The two nulls fill LoaderManager.dump's file descriptor and argument array; only prefix
        // and writer shape what is printed.
        LoaderManager.getInstance(this).dump(prefix, null, writer, null);
    }
}
