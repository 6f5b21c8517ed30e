/*
 * Built per view model from the singleton component, the retained component and that view model's
 * SavedStateHandle. It serves as Hilt's entry point for looking up view model providers by class
 * name.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * One component per Hilt view model. No view model is bound, so its map is empty.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  public final SingletonComponentImpl singleton;

  public final ActivityRetainedComponentImpl activityRetained;

  public final SavedStateHandle savedStateHandle;

  public ViewModelComponentImpl(SingletonComponentImpl singleton, ActivityRetainedComponentImpl activityRetained,
      SavedStateHandle savedStateHandle) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
    this.savedStateHandle = savedStateHandle;
  }

  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // Collections.emptyMap is immutable and shared, so callers cannot add providers to it and
    // every lookup finds nothing.
    return Collections.emptyMap();
  }
}
