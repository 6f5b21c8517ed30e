/*
 * Collects the SavedStateHandle for one view model component and passes it, with the singleton and
 * activity-retained components, to that component's constructor. The setter returns this, so
 * savedStateHandle(...) and build chain.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * viewModelState is not set by the constructor and stays null until assigned. The other references
 * are fixed at construction.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public SavedStateHandle viewModelState;

  public final SingletonComponentImpl singleton;

  public final ActivityRetainedComponentImpl activityRetained;

  public ViewModelComponentBuilderImpl(SingletonComponentImpl singleton,
      ActivityRetainedComponentImpl activityRetained) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
  }

  @Override
  public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
    // checkNotNull rejects a null handle with NullPointerException here, at the setter.
    this.viewModelState = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // viewModelState is still null here unless savedStateHandle ran first.
    return new ViewModelComponentImpl(singleton, activityRetained, viewModelState);
  }

}
