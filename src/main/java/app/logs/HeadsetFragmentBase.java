/*
 * Base fragment wiring Hilt into HeadsetFragment: it lazily wraps the base context, injects the
 * fragment once on first attach through the generated component, and routes layout inflation and
 * default view-model creation through Hilt's fragment helpers. The wrapper and the get-context
 * flag are set together, once, by initContextWrapper; the component manager is built on first
 * demand and then shared.
 */
package app.logs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BindingFragment;

import com.crazylegend.vigilante.headset.ui.HeadsetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HeadsetFragmentBase<BINDING extends ViewBinding> extends BindingFragment<BINDING> implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  public boolean disableGetContextFix;

  public HeadsetFragmentBase(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public final Context getContext() {
    // When detached, this returns null unless the get-context fix is disabled, in which case it
    // returns whatever wrapper initContextWrapper leaves.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context){
    super.onAttach(context);
    initContextWrapper();
    // The injected flag keeps injection to a single run even though both onAttach overloads reach
    // here; the cast requires this instance to be a HeadsetFragment.
    if (!injected) {
      injected = true;
      ((HeadsetFragmentInjector)generatedComponent()).injectHeadsetFragment((HeadsetFragment)this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = this.contextWrapper;
    // The first wrapper is kept, so attaching again to a different activity would leave it stale;
    // this check throws instead.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HeadsetFragmentInjector)generatedComponent()).injectHeadsetFragment((HeadsetFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle){
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Inflated views receive the wrapped context rather than the raw one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field, so concurrent first calls still create one
    // FragmentComponentManager.
    if (componentManager == null) {
      synchronized (this.componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }

    return this.componentManager.generatedComponent();
  }
}
