package app.crash.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

import base.BaseFragment;

import com.crazylegend.vigilante.crashes.details.DetailedCrashFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Hilt base for the detailed crash screen. It supplies the component context and injects the
 * fragment exactly once per instance.
 */
public abstract class BaseDetailedCrashFragment<BINDING extends a2.a_2> extends BaseFragment<BINDING> implements k7.b_2 {
    public volatile f_2 componentManager;
    public boolean hasBaseContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseDetailedCrashFragment(int id) {
        super(id);
    }

    /**
     * Double-checked locking on a volatile field, so concurrent callers build the component
     * manager at most once.
     */
    @Override
    public final Object f() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    /**
     * The wrapper is created only on the first call. hasBaseContext is recorded at that moment and
     * never refreshed.
     */
    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.o(), this);
            this.hasBaseContext = g7.a_2.a(super.o());
        }
    }

    /**
     * This is the Activity variant of attach. Both attach callbacks may run, so the injected flag
     * keeps injection to a single call.
     */
    @Override
    public final void M(Activity activity) {
        this.I = true;
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // A retained fragment re-attaching to a different activity fails here instead of keeping
        // the old activity's component.
        d.b_2.i(viewComponentManager$FragmentContextWrapper == null || f_2.b(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag is never reset, so a later re-attach does not inject again.
        if (!this.injected) {
            this.injected = true;
            ((DetailedCrashFragmentInjector) f()).injectFragment((DetailedCrashFragment) this);
        }
    }

    @Override
    public final void N(Context context) {
        super.N(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((DetailedCrashFragmentInjector) f()).injectFragment((DetailedCrashFragment) this);
        }
    }

    /**
     * Returns null only while there is no host context and none was seen before. Otherwise it
     * returns the wrapper, creating it on demand.
     */
    @Override
    public final Context o() {
        if (super.o() == null && !this.hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final q0_2.b_2 C() {
        return i7.a_2.a(this, super.C());
    }

    /**
     * Inflated views get a wrapper context tied to this fragment, so they can reach its component.
     */
    @Override
    public final LayoutInflater S(Bundle savedInstanceState) {
        LayoutInflater inflater = super.S(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }
}
