package app.otp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

import base.BaseDialog;

import com.crazylegend.vigilante.otp.OneTimePasswordDialog;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Hilt base for the one-time password dialog. It provides the wrapped context and injects the
 * dialog only once.
 */
public abstract class BaseOneTimePasswordDialog<Binding extends a2.a_2> extends BaseDialog<Binding> implements k7.b_2 {
    public volatile f_2 componentManager;
    public boolean hasBaseContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The manager is created lazily under componentLock. The volatile field makes the unlocked
     * null check valid.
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
     * Runs once. Later calls keep the first wrapper and the first hasBaseContext value.
     */
    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.o(), this);
            this.hasBaseContext = g7.a_2.a(super.o());
        }
    }

    /**
     * This is the Activity form of attach. The injected flag stops a second injection when the
     * Context form also runs.
     */
    @Override
    public final void M(Activity activity) {
        this.I = true;
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // Attaching the same instance to a different activity fails, because the wrapper still
        // points at the first one.
        d.b_2.i(viewComponentManager$FragmentContextWrapper == null || f_2.b(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((OneTimePasswordDialogInjector) f()).injectDialog((OneTimePasswordDialog) this);
        }
    }

    @Override
    public final void N(Context context) {
        super.N(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((OneTimePasswordDialogInjector) f()).injectDialog((OneTimePasswordDialog) this);
        }
    }

    /**
     * Yields null before any host context exists, unless one was already recorded. Otherwise it
     * yields the wrapper.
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
     * Views inflated by this dialog receive a context wrapper bound to it, not the raw inflater
     * context.
     */
    @Override
    public final LayoutInflater S(Bundle savedInstanceState) {
        LayoutInflater inflater = super.S(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }
}
