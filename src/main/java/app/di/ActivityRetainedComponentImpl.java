/*
 * Sits above activity components and survives activity recreation. It holds one lazily created
 * retained lifecycle and gives each activity a builder that shares this component and the
 * singleton component.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponentImpl self = this;

  public final SingletonComponentImpl singleton;

  public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singleton) {
    this.singleton = singleton;
    // DoubleCheck runs the inner provider at most once, so every getActivityRetainedLifecycle call
    // returns the same lifecycle.
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider<>());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(singleton, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return activityRetainedLifecycleProvider.get();
  }

  public static final class ActivityRetainedLifecycleProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Creates a new lifecycle on each call; only the DoubleCheck wrapper makes it one per
      // component.
      return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }
  }

}
