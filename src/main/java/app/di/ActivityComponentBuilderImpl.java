package app.di;

import android.app.Activity;

import components.ActivityComponentBuilder;

/**
 * Holds the shared singleton and retained lifecycle. The constructor never sets activity, so it
 * stays null until assigned.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final SingletonComponentImpl singleton;

  public final ActivityRetainedLifecycleImpl activityRetained;

  public Activity activity;

  public ActivityComponentBuilderImpl(SingletonComponentImpl singleton,
      ActivityRetainedLifecycleImpl activityRetained) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
  }

}
