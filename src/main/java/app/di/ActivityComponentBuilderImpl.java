/*
 * Collects an activity for a new activity component and builds that component from the singleton
 * and retained components it was given. activity(...) refuses null and returns the same builder,
 * so calls can be chained before build().
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Holds the shared singleton and retained component. The constructor never sets activity, so it
 * stays null until assigned.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final SingletonComponentImpl singleton;

  public final ActivityRetainedComponentImpl activityRetained;

  public Activity activity;

  public ActivityComponentBuilderImpl(SingletonComponentImpl singleton,
      ActivityRetainedComponentImpl activityRetained) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
  }

  @Override
  public ActivityComponentBuilderImpl activity(Activity activity) {
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Every build() returns a new ActivityComponentImpl, so repeated calls on one builder never
    // share an instance.
    return new ActivityComponentImpl(singleton, activityRetained);
  }

}
