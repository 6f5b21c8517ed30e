package app.di;

import androidx.lifecycle.h0_2;

import components.ViewModelComponent;

/**
 * viewModelState is not set by the constructor and stays null until assigned. The other references
 * are fixed at construction.
 */
public final class ViewModelComponentImpl implements ViewModelComponent {
  public h0_2 viewModelState;

  public final SingletonComponentImpl singleton;

  public final ActivityRetainedLifecycleImpl activityRetained;

  public ViewModelComponentImpl(SingletonComponentImpl singleton,
      ActivityRetainedLifecycleImpl activityRetained) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
  }

}
