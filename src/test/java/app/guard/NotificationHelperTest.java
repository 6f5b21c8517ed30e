/*
 * Tests NotificationHelper.showNotification, which posts a notification under a given id and sets
 * up channel "11". The first test passes a text resource, a color and a vibration pattern with the
 * flags true, false. It checks the notification's title, text, ongoing flag, group alert behavior
 * and large icon, plus the channel's name, importance, DND bypass, sound, vibration and light
 * color. The second test passes false, true with no text resource.
 */
package app.guard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import androidx.core.app.NotificationManagerCompat;
import androidx.test.core.app.ApplicationProvider;

import com.crazylegend.vigilante.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);
    /**
     * NotificationManagerCompat is built on the same context, so shadowOf(manager) sees what the
     * helper posts.
     */
    private final NotificationHelper helper = new NotificationHelper(context, NotificationManagerCompat.from(context));

    @Test
    public void silentNotificationPostsOnChannel11() {
        long[] pattern = {0, 100};
        // Id 7, text resource, light color, vibration pattern, then two flags: with true, false
        // the channel has no sound, vibrates with the pattern and bypasses DND, and the
        // notification uses group alert behavior SUMMARY.
        helper.showNotification(7, R.string.channel_description, Color.RED, pattern, true, false);
        Notification n = shadowOf(manager).getNotification(7);
        assertEquals("11", n.getChannelId());
        assertEquals(context.getString(R.string.usage_title), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.channel_description), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(Notification.GROUP_ALERT_SUMMARY, n.getGroupAlertBehavior());
        assertNotNull(n.getLargeIcon());
        NotificationChannel channel = manager.getNotificationChannel("11");
        assertEquals(context.getString(R.string.channel_name), channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.canBypassDnd());
        assertNull(channel.getSound());
        assertTrue(channel.shouldVibrate());
        assertArrayEquals(pattern, channel.getVibrationPattern());
        assertEquals(Color.RED, channel.getLightColor());
    }

    @Test
    public void soundKeepsDefaultsAndAMissingTextIsEmpty() {
        // A text resource of 0 gives empty text rather than a failed lookup; with false, true the
        // channel gets a sound, does not vibrate and does not bypass DND, and the alert behavior
        // is ALL.
        helper.showNotification(8, 0, Color.BLUE, new long[0], false, true);
        Notification n = shadowOf(manager).getNotification(8);
        assertEquals(Notification.GROUP_ALERT_ALL, n.getGroupAlertBehavior());
        assertEquals("", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Both tests use channel "11"; Robolectric gives each test a fresh application, so the
        // channel read here is the one this call created.
        NotificationChannel channel = manager.getNotificationChannel("11");
        assertNotNull(channel.getSound());
        assertFalse(channel.shouldVibrate());
        assertFalse(channel.canBypassDnd());
    }
}
