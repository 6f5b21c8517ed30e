/*
 * Tests AccessibilitySettingsHelper with a real started activity as its context. Opening settings
 * must start the accessibility settings screen with the app's service component named both as a
 * top-level extra and inside the show-fragment-args bundle. isServiceEnabled must follow the
 * secure enabled-services setting.
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilitySettingsHelperTest {
    // The helper gets the fragment's context, an activity.
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * These tests need only the context; the first constructor argument is left null.
     */
    private final AccessibilitySettingsHelper helper = new AccessibilitySettingsHelper(null, activity);
    /**
     * The service's component name in "package/class" form, as the secure setting lists it.
     */
    private final String service = "com.crazylegend.vigilante/com.crazylegend.vigilante.service.VigilanteService";

    @Test
    public void opensAccessibilitySettingsAtTheService() {
        helper.openAccessibilitySettings();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, intent.getAction());
        assertEquals(service, intent.getStringExtra(":settings:fragment_args_key"));
        assertEquals(service, intent.getBundleExtra(":settings:show_fragment_args").getString(":settings:fragment_args_key"));
    }

    @Test
    public void serviceIsEnabledOnlyWhenTheSettingNamesIt() {
        // With the setting unset, the service is not reported as enabled.
        assertFalse(helper.isServiceEnabled());
        String key = Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES;
        Settings.Secure.putString(activity.getContentResolver(), key, "other.app/other.Service");
        // A list naming only another service still gives false.
        assertFalse(helper.isServiceEnabled());
        // In a colon-separated list, naming the service after another one gives true.
        Settings.Secure.putString(activity.getContentResolver(), key, "other.app/other.Service:" + service);
        assertTrue(helper.isServiceEnabled());
    }
}
