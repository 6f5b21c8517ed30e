package app.di;

import components.ActivityComponent;

/**
 * fragment is not set by the constructor and stays null until assigned. The other three references
 * are fixed at construction.
 */
public final class ActivityComponentImpl implements ActivityComponent {
  public androidx.fragment.app.n_2 fragment;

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

}
