/*
 * Carries the singleton component into every activity-retained component it builds, and takes no
 * other input, so build needs no setter call first.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the activity-retained component from the singleton component.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
  public final SingletonComponentImpl singleton;

  public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singleton) {
    this.singleton = singleton;
  }

  @Override
  public ActivityRetainedComponent build() {
    // Each call makes a new component around the same singleton.
    return new ActivityRetainedComponentImpl(singleton);
  }

}
