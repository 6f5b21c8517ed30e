/*
 * Hilt base for the one-time-password dialog. It builds the dialog's dependency component on first
 * use, wraps the host context in one tied to that component, and injects the concrete
 * OneTimePasswordDialog once when it attaches. The component, the context wrapper and the injected
 * flag are shared by generatedComponent, initializeComponentContext and both onAttach overloads.
 * Layout inflation and the default ViewModel factory also go through Hilt. Injection casts this to
 * OneTimePasswordDialog, so only that subclass can extend it.
 */
package app.otp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseDialog;

import com.crazylegend.vigilante.otp.OneTimePasswordDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseOneTimePasswordDialog<Binding extends ViewBinding> extends BaseDialog<Binding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked creation below, so a thread skipping the lock never sees a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so two racing threads still create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public ContextWrapper contextWrapper;

    /**
     * Runs once. Later calls keep the first wrapper and the first disableGetContextFix value.
     */
    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper from a previous attach points to a different activity than this
        // one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Guards against injecting twice, whether both onAttach overloads run for one attach or
        // the dialog is attached again.
        if (!this.injected) {
            this.injected = true;
            ((OneTimePasswordDialogInjector) generatedComponent()).injectOneTimePasswordDialog((OneTimePasswordDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((OneTimePasswordDialogInjector) generatedComponent()).injectOneTimePasswordDialog((OneTimePasswordDialog) this);
        }
    }

    /**
     * Yields null before any host context exists, unless the getContext fix is disabled.
     * Otherwise it yields the wrapper.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-bound view models come from Hilt and others fall back
        // to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper around the inflater's context linked to this dialog, so
        // inflated views resolve through it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
