/*
 * Serves one fragment. It holds sixteen lazily created bindings keyed by SwitchingProvider ids and
 * injects fragments, sheets and dialogs by assigning their fields. Each inject method mixes
 * per-fragment objects from this component with app-wide objects read from the singleton
 * component's providers. Nothing is built until a provider's get runs. Bindings built from the
 * fragment (ids 4, 6 and 15) use the fragment passed to this component, so whatever fragment is
 * injected receives helpers tied to that one. View model factories come from the parent activity
 * component.
 */
package app.di;

import app.crash.CrashHelper;
import app.crash.details.CrashDetailViewModel;
import app.deviceinfo.DeviceInfoHelper;
import app.filter.ListFilterHelper;
import app.guard.AccessibilitySettingsHelper;
import app.guard.BiometricAuthenticator;
import app.guard.PermissionHelper;
import app.home.HomeSecondaryHelper;
import app.logs.HeadsetLogAdapter;
import app.notifications.NotificationsHelper;
import app.notifications.details.NotificationDetailsViewModel;
import app.permissions.PermissionRequestsHelper;
import app.permissions.details.PermissionDetailsViewModel;
import app.power.PowerHelper;
import app.power.details.PowerDetailsViewModel;
import app.screen.ScreenAccessHelper;

import com.crazylegend.vigilante.crashes.CrashFragment;
import com.crazylegend.vigilante.crashes.details.DetailedCrashFragment;
import com.crazylegend.vigilante.customization.CustomizationFragment;
import com.crazylegend.vigilante.deviceinfo.DeviceInfoFragment;
import com.crazylegend.vigilante.di.providers.prefs.camera.CameraPreferenceFragment;
import com.crazylegend.vigilante.di.providers.prefs.location.LocationPreferenceFragment;
import com.crazylegend.vigilante.di.providers.prefs.logging.LoggingPreferenceFragment;
import com.crazylegend.vigilante.di.providers.prefs.mic.MicrophonePreferenceFragment;
import com.crazylegend.vigilante.filter.ListFilterBottomSheet;
import com.crazylegend.vigilante.headset.ui.HeadsetFragment;
import com.crazylegend.vigilante.home.HomeFragment;
import com.crazylegend.vigilante.intro.FinalScreenIntro;
import com.crazylegend.vigilante.notifications.details.NotificationDetailsBottomSheetFragment;
import com.crazylegend.vigilante.notifications.ui.NotificationsFragment;
import com.crazylegend.vigilante.otp.OneTimePasswordDialog;
import com.crazylegend.vigilante.permissions.ui.details.PermissionDetailsBottomSheet;
import com.crazylegend.vigilante.permissions.ui.request.PermissionRequestsFragment;
import com.crazylegend.vigilante.power.details.PowerDetailsDialog;
import com.crazylegend.vigilante.power.ui.PowerFragment;
import com.crazylegend.vigilante.screen.ui.ScreenAccessFragment;
import com.crazylegend.vigilante.settings.SettingsFragment;
import com.crazylegend.vigilante.splash.SplashFragment;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class FragmentComponentImpl extends FragmentComponentBase {
  public final SingletonComponentImpl singleton;

  /**
   * Parent component, used only to obtain the view model factory factory.
   */
  public final ActivityComponentImpl activityComponent;

  /**
   * The fragment this component was built for; cases 4, 6 and 15 of SwitchingProvider read it when
   * their binding is first built.
   */
  public final Fragment fragment;

  public Provider<CrashHelper> crashProvider;

  public Provider<CrashDetailViewModel.CrashDetailViewModelFactory> detailedCrashProvider;

  public Provider<DeviceInfoHelper> deviceInfoProvider;

  public Provider<ListFilterHelper> listFilterProvider;

  public Provider<PermissionHelper> permissionProvider;

  public Provider<HeadsetLogAdapter> headsetProvider;

  public Provider<AccessibilitySettingsHelper> accessibilitySettingsHelperProvider;

  public Provider<HomeSecondaryHelper> homeSecondaryProvider;

  public Provider<NotificationDetailsViewModel.NotificationDetailsFactory> notificationDetailsProvider;

  public Provider<NotificationsHelper> notificationsProvider;

  public Provider<PermissionDetailsViewModel.PermissionDetailsFactory> permissionDetailsProvider;

  public Provider<PermissionRequestsHelper> permissionRequestsProvider;

  public Provider<PowerDetailsViewModel.PowerDetailsFactory> powerDetailsProvider;

  public Provider<PowerHelper> powerProvider;

  public Provider<ScreenAccessHelper> screenAccessProvider;

  public Provider<BiometricAuthenticator> biometricAuthenticatorProvider;

  /**
   * Only wraps providers and builds no binding, so the constructor never touches the fragment or
   * the singleton providers. Each SwitchingProvider's id must match the case in get() that builds
   * the field's type. Otherwise the unchecked cast fails later, where the value is used as that
   * type.
   */
  public FragmentComponentImpl(SingletonComponentImpl singleton,
      ActivityRetainedComponentImpl activityRetained,
      ActivityComponentImpl activityComponent,
      Fragment fragmentParam) {
    this.singleton = singleton;
    this.activityComponent = activityComponent;
    this.fragment = fragmentParam;
    // DoubleCheck builds the value at most once under a lock and returns that same instance to
    // every later get, so one CrashHelper serves this whole component.
    this.crashProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 0));
    // The four factory bindings (ids 1, 8, 10, 12) use SingleCheck, and the helpers use
    // DoubleCheck. Swapping a wrapper can change how many instances callers see.
    this.detailedCrashProvider = SingleCheck.provider(new SwitchingProvider<>(singleton, this, 1));
    this.deviceInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 2));
    this.listFilterProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 3));
    this.permissionProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 4));
    this.headsetProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 5));
    this.accessibilitySettingsHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 6));
    this.homeSecondaryProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 7));
    this.notificationDetailsProvider = SingleCheck.provider(new SwitchingProvider<>(singleton, this, 8));
    this.notificationsProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 9));
    this.permissionDetailsProvider = SingleCheck.provider(new SwitchingProvider<>(singleton, this, 10));
    this.permissionRequestsProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 11));
    this.powerDetailsProvider = SingleCheck.provider(new SwitchingProvider<>(singleton, this, 12));
    this.powerProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 13));
    this.screenAccessProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 14));
    this.biometricAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<>(singleton, this, 15));
  }

  /**
   * The accessibility helper is fetched first and calls requireContext, which throws
   * IllegalStateException if the fragment is detached. In that case none of the four fields is
   * assigned.
   */
  @Override
  public final void injectHomeFragment(HomeFragment homeFragment) {
    // The AccessibilitySettingsHelper (id 6) reads the fragment when it is built.
    homeFragment.accessibilitySettingsHelper = accessibilitySettingsHelperProvider.get();
    // Singleton providers return the app-wide instance, which is shared with every other fragment
    // component.
    homeFragment.securityManager = singleton.securityManagerProvider.get();
    homeFragment.toastHelper = singleton.toastHelperProvider.get();
    homeFragment.homeSecondaryHelper = homeSecondaryProvider.get();
  }

  @Override
  public final void injectPermissionDetailsBottomSheet(PermissionDetailsBottomSheet sheet) {
    sheet.securityManager = singleton.securityManagerProvider.get();
    // The details factory is memoized per component, so repeated injection hands the same factory;
    // the package name is supplied only later, through create.
    sheet.permissionDetailsFactory = permissionDetailsProvider.get();
  }

  @Override
  public final void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
    // permissionProvider builds its PermissionHelper from this component's fragment, so each
    // fragment component holds its own helper, while the notifications helper wraps the app-wide
    // security manager.
    notificationsFragment.permissionHelper = permissionProvider.get();
    notificationsFragment.notificationsHelper = notificationsProvider.get();
  }

  @Override
  public final void injectCustomizationFragment(CustomizationFragment customizationFragment) {
    customizationFragment.keyValue = singleton.keyValueProvider.get();
    customizationFragment.toastHelper = singleton.toastHelperProvider.get();
  }

  @Override
  public final void injectPowerDetailsDialog(PowerDetailsDialog dialog) {
    dialog.securityManager = singleton.securityManagerProvider.get();
    dialog.toastHelper = singleton.toastHelperProvider.get();
    // The factory's create(id) fetches the power repository only when a view model is requested.
    dialog.powerDetailsFactory = powerDetailsProvider.get();
  }

  @Override
  public final void injectPowerFragment(PowerFragment powerFragment) {
    // Uses the same pairing as the other list screens: a permission helper tied to the fragment
    // plus a helper over the shared security manager.
    powerFragment.permissionHelper = permissionProvider.get();
    powerFragment.powerHelper = powerProvider.get();
  }

  @Override
  public final void injectListFilterBottomSheet(ListFilterBottomSheet sheet) {
    // ListFilterHelper takes no dependencies, so its first get simply constructs it.
    sheet.listFilterHelper = listFilterProvider.get();
  }

  @Override
  public final void injectSplashFragment(SplashFragment splashFragment) {
    splashFragment.securityManager = singleton.securityManagerProvider.get();
    // The BiometricAuthenticator (id 15) is built from this component's fragment. The settings
    // injection uses the same provider.
    splashFragment.biometricAuthenticator = biometricAuthenticatorProvider.get();
    splashFragment.toastHelper = singleton.toastHelperProvider.get();
  }

  @Override
  public final void injectCameraPreferenceFragment(CameraPreferenceFragment preferenceFragment) {
    // The alarm repository is built from the shared key-value store and encrypted preferences, so
    // this may be the get that first opens those preferences.
    preferenceFragment.alarmRepository = singleton.alarmRepositoryProvider.get();
  }

  @Override
  public final void injectOneTimePasswordDialog(OneTimePasswordDialog dialog) {
    dialog.toastHelper = singleton.toastHelperProvider.get();
  }

  @Override
  public final void injectHeadsetFragment(HeadsetFragment headsetFragment) {
    headsetFragment.permissionHelper = permissionProvider.get();
    headsetFragment.headsetLogAdapter = headsetProvider.get();
  }

  @Override
  public final void injectMicrophonePreferenceFragment(MicrophonePreferenceFragment preferenceFragment) {
    // The power cache likewise depends on the key-value store and encrypted preferences (singleton
    // ids 7 and 4).
    preferenceFragment.powerCache = singleton.powerCacheProvider.get();
  }

  @Override
  public final void injectSettingsFragment(SettingsFragment settingsFragment) {
    settingsFragment.securityManager = singleton.securityManagerProvider.get();
    // The authenticator get calls requireContext on this component's fragment, so it throws
    // IllegalStateException while the fragment has no context.
    settingsFragment.biometricAuthenticator = biometricAuthenticatorProvider.get();
    settingsFragment.toastHelper = singleton.toastHelperProvider.get();
  }

  @Override
  public final void injectFinalScreenIntro(FinalScreenIntro intro) {
    intro.securityManager = singleton.securityManagerProvider.get();
  }

  @Override
  public final void injectPermissionRequestsFragment(PermissionRequestsFragment requestsFragment) {
    requestsFragment.permissionHelper = permissionProvider.get();
    requestsFragment.permissionRequestsHelper = permissionRequestsProvider.get();
  }

  @Override
  public final void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment) {
    deviceInfoFragment.deviceInfoHelper = deviceInfoProvider.get();
  }

  @Override
  public final void injectCrashFragment(CrashFragment crashFragment) {
    crashFragment.toastHelper = singleton.toastHelperProvider.get();
    crashFragment.crashHelper = crashProvider.get();
  }

  @Override
  public final void injectDetailedCrashFragment(DetailedCrashFragment crashFragment) {
    crashFragment.toastHelper = singleton.toastHelperProvider.get();
    crashFragment.crashDetailViewModelFactory = detailedCrashProvider.get();
  }

  @Override
  public final void injectNotificationDetailsBottomSheetFragment(NotificationDetailsBottomSheetFragment sheet) {
    sheet.securityManager = singleton.securityManagerProvider.get();
    sheet.toastHelper = singleton.toastHelperProvider.get();
    // The notification details factory reads the notifications DAO from the singleton on each
    // create call, but that DAO provider always returns its one cached DAO.
    sheet.notificationDetailsFactory = notificationDetailsProvider.get();
  }

  @Override
  public final void injectLocationPreferenceFragment(LocationPreferenceFragment preferenceFragment) {
    // The history repository shares the key-value store and encrypted preferences with the other
    // singleton repositories.
    preferenceFragment.historyRepository = singleton.historyRepositoryProvider.get();
  }

  @Override
  public final void injectScreenAccessFragment(ScreenAccessFragment screenFragment) {
    screenFragment.permissionHelper = permissionProvider.get();
    screenFragment.screenAccessHelper = screenAccessProvider.get();
  }

  @Override
  public final void injectLoggingPreferenceFragment(LoggingPreferenceFragment preferenceFragment) {
    // The reminder repository depends only on the encrypted preferences, so this get opens them if
    // no earlier binding did.
    preferenceFragment.reminderRepository = singleton.reminderRepositoryProvider.get();
    preferenceFragment.toastHelper = singleton.toastHelperProvider.get();
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates to the activity component, so each call builds a fresh builder and view model
    // component.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public final void injectFieldlessFragment() {
  }

  @Override
  public final void injectFieldlessScreen() {
  }

  /**
   * Builds the binding chosen by id each time get runs and caches nothing itself, leaving
   * memoization to the DoubleCheck or SingleCheck wrapper set in the constructor.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singleton;

    /**
     * Back-reference used only to read the fragment in cases 4, 6 and 15.
     */
    public final FragmentComponentImpl fragmentComponent;

    public final int id;

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // An id outside 0 to 15 reaches default and throws AssertionError carrying that id.
      switch (id) {
        case 0:
          return (T) new CrashHelper();
        case 1:
          // The factory holds no position of its own. Each create call builds a new view model
          // with the position it is given.
          return (T) new CrashDetailViewModel.CrashDetailViewModelFactory() {
            @Override
            public CrashDetailViewModel create(int position) {
              return new CrashDetailViewModel(position);
            }
          };
        case 2:
          return (T) new DeviceInfoHelper();
        case 3:
          return (T) new ListFilterHelper();
        case 4:
          // This case does not call requireContext itself; it hands the fragment over as it is.
          return (T) new PermissionHelper(fragmentComponent.fragment);
        case 5:
          // The security manager comes from the singleton, so this adapter shares it with the
          // helpers in cases 9, 11, 13 and 14.
          return (T) new HeadsetLogAdapter(singleton.securityManagerProvider.get());
        case 6:
          // requireContext throws IllegalStateException if the fragment is not attached.
          // DoubleCheck keeps nothing after a failed get, so a later get tries again.
          return (T) new AccessibilitySettingsHelper(singleton.toastHelperProvider.get(), fragmentComponent.fragment.requireContext());
        case 7:
          return (T) new HomeSecondaryHelper();
        case 8:
          return (T) new NotificationDetailsViewModel.NotificationDetailsFactory() {
            @Override
            public NotificationDetailsViewModel create(int id) {
              // Each create call reads the DAO provider and builds a new view model. For example,
              // create(7) gives a view model holding the shared notifications DAO and id 7.
              return new NotificationDetailsViewModel(singleton.notificationsDaoProvider.get(), id);
            }
          };
        case 9:
          return (T) new NotificationsHelper(singleton.securityManagerProvider.get());
        case 10:
          return (T) new PermissionDetailsViewModel.PermissionDetailsFactory() {
            @Override
            public PermissionDetailsViewModel create(String pkg) {
              // The permission requests DAO is fetched on each create call but always resolves to
              // the one cached DAO; the package name is passed straight through.
              return new PermissionDetailsViewModel(singleton.permissionRequestsDaoProvider.get(), pkg);
            }
          };
        case 11:
          return (T) new PermissionRequestsHelper(singleton.securityManagerProvider.get());
        case 12:
          return (T) new PowerDetailsViewModel.PowerDetailsFactory() {
            @Override
            public PowerDetailsViewModel create(int id) {
              // Unlike the notification factory, this constructor takes the id first and the
              // repository second.
              return new PowerDetailsViewModel(id, singleton.powerRepositoryProvider.get());
            }
          };
        case 13:
          return (T) new PowerHelper(singleton.securityManagerProvider.get());
        case 14:
          return (T) new ScreenAccessHelper(singleton.securityManagerProvider.get());
        case 15: {
          Fragment fragment = fragmentComponent.fragment;
          // Both the fragment and its context are passed in. requireContext throws
          // IllegalStateException while the fragment is detached, and nothing is cached in that
          // case.
          return (T) new BiometricAuthenticator(fragment, fragment.requireContext());
        }
        default:
          throw new AssertionError(id);
      }
    }

    public SwitchingProvider(SingletonComponentImpl singleton, FragmentComponentImpl fragmentComponent, int id) {
      this.singleton = singleton;
      this.fragmentComponent = fragmentComponent;
      this.id = id;
    }
  }

}
