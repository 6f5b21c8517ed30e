package app.alarm;

import android.content.SharedPreferences;

import app.prefs.KeyValue;

/** Alarm settings over the app's encrypted preferences; it holds what it is given. */
public final class AlarmRepository {
    public final KeyValue keyValue;
    public final SharedPreferences preferences;

    public AlarmRepository(KeyValue keyValue, SharedPreferences preferences) {
        this.keyValue = keyValue;
        this.preferences = preferences;
    }
}
