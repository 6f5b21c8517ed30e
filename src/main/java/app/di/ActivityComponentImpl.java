/*
 * Serves one activity by building the Hilt view model factory factory and handing out fragment
 * component builders, and it passes its singleton and retained components down to every child.
 * Nothing is cached here: each getHiltInternalFactoryFactory or fragmentComponentBuilder call
 * makes new objects. Fragment components reach the view model factory by calling back into this
 * class.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Activity component that hands out view model factories and fragment component builders, all
 * sharing one singleton and retained component.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
  /**
   * Always the same object as this; fragmentComponentBuilder passes it to each fragment builder.
   */
  public final ActivityComponentImpl self = this;

  public final SingletonComponentImpl singleton;

  public final ActivityRetainedComponentImpl activityRetained;

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.applicationModule);
    // If the module yields a null Application, requireNonNull throws a NullPointerException with
    // this message before any list or builder is made.
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    // The capacity matches the seven names added below, so the list never has to grow.
    List<String> list = new ArrayList<>(7);
    list.add("com.crazylegend.vigilante.customization.CustomizationViewModel");
    list.add("com.crazylegend.vigilante.deviceinfo.DeviceInfoViewModel");
    list.add("com.crazylegend.vigilante.headset.ui.HeadsetViewModel");
    list.add("com.crazylegend.vigilante.notifications.ui.NotificationsViewModel");
    list.add("com.crazylegend.vigilante.permissions.ui.request.PermissionRequestsViewModel");
    list.add("com.crazylegend.vigilante.power.ui.PowerViewModel");
    list.add("com.crazylegend.vigilante.screen.ui.ScreenViewModel");
    // Picks the smallest immutable set for the list size: no names gives emptySet, one gives a
    // singleton set, and more gives an unmodifiable HashSet copy. With the seven names here the
    // third branch runs, and any duplicate name would collapse into a single entry.
    Set<String> set = list.isEmpty() ? Collections.<String>emptySet()
        : list.size() == 1 ? Collections.singleton(list.get(0))
        : Collections.unmodifiableSet(new HashSet<>(list));
    // A new view model component builder is made on every call, so separate factories never share one.
    ViewModelComponentBuilderImpl viewModelComponentBuilder = new ViewModelComponentBuilderImpl(singleton, activityRetained);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, set, viewModelComponentBuilder);
  }

  public ActivityComponentImpl(SingletonComponentImpl singleton,
      ActivityRetainedComponentImpl activityRetained) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
  }

  @Override
  public final void injectActivity() {
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call builds a new fragment component builder that points back to this activity component.
    return new FragmentComponentBuilderImpl(singleton, activityRetained, self);
  }
}
