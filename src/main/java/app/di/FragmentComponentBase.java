/*
 * Lists the injection methods the fragment component implements. Screens reach them by casting
 * what FragmentComponentManager returns to this type and then calling the method for their own
 * class from onAttach. Removing or renaming one of these methods breaks that screen's call at
 * compile time, and a component of another type fails the cast at run time with
 * ClassCastException.
 */
package app.di;

import app.crash.details.DetailedCrashFragmentInjector;
import app.logs.HeadsetFragmentInjector;
import app.otp.OneTimePasswordDialogInjector;

import com.crazylegend.vigilante.crashes.CrashFragment;
import com.crazylegend.vigilante.customization.CustomizationFragment;
import com.crazylegend.vigilante.deviceinfo.DeviceInfoFragment;
import com.crazylegend.vigilante.di.providers.prefs.camera.CameraPreferenceFragment;
import com.crazylegend.vigilante.di.providers.prefs.location.LocationPreferenceFragment;
import com.crazylegend.vigilante.di.providers.prefs.logging.LoggingPreferenceFragment;
import com.crazylegend.vigilante.di.providers.prefs.mic.MicrophonePreferenceFragment;
import com.crazylegend.vigilante.filter.ListFilterBottomSheet;
import com.crazylegend.vigilante.home.HomeFragment;
import com.crazylegend.vigilante.intro.FinalScreenIntro;
import com.crazylegend.vigilante.notifications.details.NotificationDetailsBottomSheetFragment;
import com.crazylegend.vigilante.notifications.ui.NotificationsFragment;
import com.crazylegend.vigilante.permissions.ui.details.PermissionDetailsBottomSheet;
import com.crazylegend.vigilante.permissions.ui.request.PermissionRequestsFragment;
import com.crazylegend.vigilante.power.details.PowerDetailsDialog;
import com.crazylegend.vigilante.power.ui.PowerFragment;
import com.crazylegend.vigilante.screen.ui.ScreenAccessFragment;
import com.crazylegend.vigilante.settings.SettingsFragment;
import com.crazylegend.vigilante.splash.SplashFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component's type: one injection per screen. The three screens with a Hilt base reach
 * theirs through its injector interface.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, HeadsetFragmentInjector, DetailedCrashFragmentInjector,
    OneTimePasswordDialogInjector {
  public abstract void injectHomeFragment(HomeFragment homeFragment);

  public abstract void injectPermissionDetailsBottomSheet(PermissionDetailsBottomSheet sheet);

  public abstract void injectNotificationsFragment(NotificationsFragment notificationsFragment);

  /**
   * CustomizationFragment calls this; its injectable fields are keyValue and toastHelper.
   */
  public abstract void injectCustomizationFragment(CustomizationFragment customizationFragment);

  public abstract void injectPowerDetailsDialog(PowerDetailsDialog dialog);

  public abstract void injectPowerFragment(PowerFragment powerFragment);

  /**
   * Called by ListFilterBottomSheet, a DialogFragment, whose only field is listFilterHelper.
   */
  public abstract void injectListFilterBottomSheet(ListFilterBottomSheet sheet);

  /**
   * SplashFragment is the screen MainActivity adds on a fresh start.
   */
  public abstract void injectSplashFragment(SplashFragment splashFragment);

  /**
   * The camera settings screen calls this; its only field is alarmRepository.
   */
  public abstract void injectCameraPreferenceFragment(CameraPreferenceFragment preferenceFragment);

  /**
   * The microphone settings screen calls this; its only field is powerCache.
   */
  public abstract void injectMicrophonePreferenceFragment(MicrophonePreferenceFragment preferenceFragment);

  public abstract void injectSettingsFragment(SettingsFragment settingsFragment);

  public abstract void injectFinalScreenIntro(FinalScreenIntro intro);

  public abstract void injectPermissionRequestsFragment(PermissionRequestsFragment requestsFragment);

  /**
   * DeviceInfoFragment calls this; its only field is deviceInfoHelper.
   */
  public abstract void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment);

  /**
   * CrashFragment calls this; its fields are toastHelper and crashHelper.
   */
  public abstract void injectCrashFragment(CrashFragment crashFragment);

  public abstract void injectNotificationDetailsBottomSheetFragment(NotificationDetailsBottomSheetFragment sheet);

  /**
   * The location settings screen calls this; its only field is historyRepository.
   */
  public abstract void injectLocationPreferenceFragment(LocationPreferenceFragment preferenceFragment);

  public abstract void injectScreenAccessFragment(ScreenAccessFragment screenFragment);

  /**
   * The logging settings screen calls this; its fields are reminderRepository and toastHelper.
   */
  public abstract void injectLoggingPreferenceFragment(LoggingPreferenceFragment preferenceFragment);

  /**
   * Unlike the per-screen methods above, this one and the next take no argument, so they receive
   * no instance to set fields on.
   */
  public abstract void injectFieldlessFragment();

  public abstract void injectFieldlessScreen();
}
