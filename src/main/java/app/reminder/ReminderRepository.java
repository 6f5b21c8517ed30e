package app.reminder;

import android.content.SharedPreferences;

/** Reminder settings over the app's encrypted preferences; it holds what it is given. */
public final class ReminderRepository {
    public final SharedPreferences preferences;

    public ReminderRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
