package app.guard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.crazylegend.vigilante.R;

import app.util.Contexts;

/**
 * This class is responsible for creating and showing notifications.
 */
public final class NotificationHelper {

    public final Context context;

    public final NotificationManagerCompat notificationManager;

    public NotificationHelper(Context context, NotificationManagerCompat notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    /**
     * @param notificationId -> id of the notification
     * @param textId         -> text shown to the end user
     * @param ledColor       -> the led light color
     * @param patternArray   -> vibration pattern
     * @param bypassDnD      -> whether or not to bypass system do not disturb
     * @param sound          -> sound on or off
     */
    public final void showNotification(int notificationId,
                                       @StringRes int textId,
                                       int ledColor,
                                       long[] patternArray,
                                       boolean bypassDnD,
                                       boolean sound

    ) {
        final String message = Contexts.getStringSafely(this.context, textId);
        // Every notification shares channel "11". Once a channel exists, the system keeps its
        // sound, vibration and DnD settings, so later calls with different values do not change
        // them.
        final String id = "11";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getString(R.string.channel_name);
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(context.getString(R.string.channel_description));
            channel.enableLights(true);
            channel.setBypassDnd(bypassDnD);

            // Without sound, the channel's default sound is removed. Otherwise the default stays.
            if (!sound) channel.setSound(null, null);


            channel.setVibrationPattern(patternArray);
            // Vibration is on only for a non-null, non-empty pattern.
            channel.enableVibration(patternArray != null && patternArray.length != 0);

            channel.setLightColor(ledColor);

            this.notificationManager.createNotificationChannel(channel);
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);


        builder.setSmallIcon(R.drawable.ic_logo);


        Bitmap bmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_launcher_foreground);

        // Scale the large icon down to the maximum size on older versions
        builder.setLargeIcon(bmp);


        builder.setContentTitle(Contexts.getStringSafely(this.context, R.string.usage_title));
        builder.setContentText(message);


        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(false);
        builder.setOngoing(true);


        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setColorized(true);


        builder.setVibrate(patternArray);

        // Style carrying the full message
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        builder.setShowWhen(true);
        builder.setOnlyAlertOnce(true);

        // When silent, sound is also cleared on the notification itself, because the channel has
        // no effect below API 26.
        builder.setSilent(!sound);
        if (!sound) {
            builder.setSound(null);
        }

        this.notificationManager.notify(notificationId, builder.build());
    }

}
