package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * fragment is not set by the constructor and stays null until assigned. The other three references
 * are fixed at construction.
 */
public final class ActivityComponentImpl implements FragmentComponentBuilder {
  public Fragment fragment;

  public final SingletonComponentImpl singleton;

  public final ActivityRetainedLifecycleImpl activityRetained;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityComponentImpl(SingletonComponentImpl singleton,
      ActivityRetainedLifecycleImpl activityRetained,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentImpl fragment(Fragment fragment) {
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    return new FragmentComponentImpl(singleton, activityRetained, activityRetainedComponent, fragment);
  }

}
