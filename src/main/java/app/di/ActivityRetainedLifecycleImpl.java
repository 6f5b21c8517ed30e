package app.di;

import components.ActivityComponentBuilder;
import memo.CachedProvider;
import provision.InstanceProvider;
import retained.RetainedLifecycle;

public final class ActivityRetainedLifecycleImpl extends ActivityRetainedLifecycleBase {
  public final ActivityRetainedLifecycleImpl self = this;

  public final SingletonComponentImpl singleton;

  public InstanceProvider<RetainedLifecycle> activityRetainedBuilderProvider;

  public ActivityRetainedLifecycleImpl(SingletonComponentImpl singleton) {
    this.singleton = singleton;
    // The inner provider builds a new object on every get. Only the wrapper decides whether
    // repeated calls share one.
    this.activityRetainedBuilderProvider = CachedProvider.wrap(new ActivityRetainedBuilderProvider<>());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // Returns a new builder on each call, tied to this lifecycle.
    return new ActivityComponentBuilderImpl(singleton, self);
  }

  @Override
  public final RetainedLifecycle activityRetainedManager() {
    return activityRetainedBuilderProvider.get();
  }

  public static final class ActivityRetainedBuilderProvider<T> implements InstanceProvider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Unchecked cast. A T that does not match the built type fails with ClassCastException at
      // the caller.
      return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
    }
  }

}
