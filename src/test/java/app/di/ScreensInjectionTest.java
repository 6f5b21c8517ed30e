/*
 * Attaches each of the app's fragments to a started MainActivity and then checks by reflection
 * that every field the fragment class declares is non-null, which shows injection reached it. The
 * final count fixes how many fields are checked across all 22 fragments, so adding or removing a
 * declared field in any of these classes changes the expected number.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.crazylegend.vigilante.MainActivity;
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

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensInjectionTest {
    /**
     * Builds the "position" argument that DetailedCrashFragment is given.
     */
    private static Bundle position(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        return args;
    }

    @Test
    public void everyScreenAttachedToMainActivityGetsItsFields() throws Exception {
        // setup drives the activity through create, start and resume, so fragments added after it
        // run their attach and create steps at once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailedCrashFragment crash = new DetailedCrashFragment();
        crash.setArguments(position(0));
        Fragment[] screens = {new CrashFragment(), crash, new CustomizationFragment(), new DeviceInfoFragment(),
            new CameraPreferenceFragment(), new LocationPreferenceFragment(), new MicrophonePreferenceFragment(),
            new LoggingPreferenceFragment(), new ListFilterBottomSheet(), new HeadsetFragment(), new HomeFragment(),
            new FinalScreenIntro(), new NotificationDetailsBottomSheetFragment(), new NotificationsFragment(),
            new OneTimePasswordDialog(), new PermissionDetailsBottomSheet(), new PermissionRequestsFragment(),
            new PowerDetailsDialog(), new PowerFragment(), new ScreenAccessFragment(), new SettingsFragment(),
            new SplashFragment()};
        int fields = 0;
        for (Fragment screen : screens) {
            // Each fragment is added with no container, tagged by its class name; commitNow runs
            // the transaction synchronously, so injection has already happened when the fields are
            // read.
            activity.getSupportFragmentManager().beginTransaction().add(screen, screen.getClass().getName()).commitNow();
            // getDeclaredFields lists only the fields this class itself declares, not inherited
            // ones. field.get is called without setAccessible, so a field this test class cannot
            // access makes the test throw IllegalAccessException instead of passing.
            for (Field field : screen.getClass().getDeclaredFields()) {
                assertNotNull(screen.getClass().getSimpleName() + "." + field.getName(), field.get(screen));
                fields++;
            }
        }
        // 43 is the total of declared fields over all 22 fragments.
        assertEquals(43, fields);
    }
}
