package app.cache;

import android.content.SharedPreferences;

import app.prefs.KeyValue;

/** Power settings over the app's encrypted preferences; it holds what it is given. */
public final class PowerCache {
    public final KeyValue keyValue;
    public final SharedPreferences preferences;

    public PowerCache(KeyValue keyValue, SharedPreferences preferences) {
        this.keyValue = keyValue;
        this.preferences = preferences;
    }
}
