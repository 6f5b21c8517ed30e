package app.guard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.crazylegend.vigilante.R;

import f0.m_2;
import f0.n_2;
import f0.o_2;
import f0.p_2;
import f0.r_2;

import app.util.Contexts;

/**
 * This class is responsible for creating and showing notifications.
 */
public final class NotificationHelper {

    public final Context context;

    public final r_2 notificationManager;

    public NotificationHelper(Context context, r_2 notificationManager) {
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

        final Context context = this.context;
        // Every notification shares channel "11". Once a channel exists, the system keeps its
        // sound, vibration and DnD settings, so later calls with different values do not change
        // them.
        final String id = "11";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getString(R.string.channel_name);
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(context.getString(R.string.channel_description));
            mChannel.enableLights(true);
            mChannel.setBypassDnd(bypassDnD);

            // Without sound, the channel's default sound is removed. Otherwise the default stays.
            if (!sound) mChannel.setSound(null, null);


            mChannel.setVibrationPattern(patternArray);
            // Vibration is on only for a non-null, non-empty pattern.
            mChannel.enableVibration(patternArray != null && !(patternArray.length == 0));

            mChannel.setLightColor(ledColor);

            r_2 mNotificationManager = this.notificationManager;
            mNotificationManager.b.createNotificationChannel(mChannel);
        }

        final n_2 builder = new n_2(context);
        builder.q.defaults = Notification.DEFAULT_LIGHTS;
        builder.q.flags = builder.q.flags | Notification.FLAG_SHOW_LIGHTS;


        builder.q.icon = R.drawable.ic_logo;


        Bitmap bmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_launcher_foreground);

        // Scale the large icon down to the maximum size on older versions
        if (bmp != null && Build.VERSION.SDK_INT < 27) {
            Resources resources = builder.a.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bmp.getWidth() > maxWidth || bmp.getHeight() > maxHeight) {
                // For example, a 512x256 bitmap with 256x256 limits scales by min(0.5, 1.0) = 0.5
                // to 256x128. Math.max(1, …) prevents division by zero.
                double scale = Math.min((double) maxWidth / Math.max(1, bmp.getWidth()),
                        (double) maxHeight / Math.max(1, bmp.getHeight()));
                bmp = Bitmap.createScaledBitmap(bmp, (int) Math.ceil(bmp.getWidth() * scale),
                        (int) Math.ceil(bmp.getHeight() * scale), true);
            }
        }

        builder.g = bmp;


        builder.e = n_2.a(Contexts.getStringSafely(this.context, R.string.usage_title));
        builder.f = n_2.a(message);


        builder.h = 1;
        builder.b(16, false);
        builder.b(2, true);


        builder.n = 1;
        builder.k = true;
        builder.l = true;


        builder.q.vibrate = patternArray;

        // Style carrying the full message
        m_2 expandedStyle = new m_2();
        expandedStyle.b = n_2.a(message);
        // The style is linked to the builder once. The identity checks stop it from being attached
        // twice.
        if (builder.j != expandedStyle) {
            builder.j = expandedStyle;
            if (expandedStyle.a != builder) {
                expandedStyle.a = builder;
                builder.c(expandedStyle);
            }
        }

        builder.i = true;
        builder.b(8, true);

        // When silent, sound is also cleared on the notification itself, because the channel has
        // no effect below API 26.
        builder.r = !sound;
        if (!sound) {
            builder.q.sound = null;
            builder.q.audioStreamType = Notification.STREAM_DEFAULT;
            builder.q.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        }

        p_2 compatBuilder = new p_2(builder);


        o_2 style = compatBuilder.b.j;
        if (style != null) {
            style.b(compatBuilder);
        }


        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            notification = compatBuilder.a.build();
        } else {
            notification = compatBuilder.a.build();
            // Below API 26, c() runs on a group summary when e is 2 and on a group child when e is
            // 1.
            if (compatBuilder.e != 0) {
                if ((notification.getGroup() != null) && ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) && (compatBuilder.e == 2)) {
                    compatBuilder.c(notification);
                }
                if ((notification.getGroup() != null) && ((notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0) && (compatBuilder.e == 1)) {
                    compatBuilder.c(notification);
                }
            }
        }
        if (style != null) {
            Bundle extras = notification.extras;
            if (extras != null) {
                style.a(extras);
            }
        }

        r_2 mNotificationManager = this.notificationManager;
        // With the side-channel flag set, the notification goes through r_2.b, and any posted
        // notification with the same id is cancelled. Otherwise it is posted directly with a null
        // tag.
        boolean usesStandardHeader = notification.extras != null && notification.extras.getBoolean("android.support.useSideChannel");
        if (usesStandardHeader) {
            String packageName = mNotificationManager.a_5.getPackageName();
            mNotificationManager.b(new r_2.a_2(packageName, notificationId, notification));
            mNotificationManager.b.cancel(null, notificationId);
        } else {
            mNotificationManager.b.notify(null, notificationId, notification);
        }
    }

}
