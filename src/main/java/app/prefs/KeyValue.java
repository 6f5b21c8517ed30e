package app.prefs;

import android.content.SharedPreferences;

/** Key-value access to the app's encrypted preferences; it holds what it is given. */
public final class KeyValue {
    public final SharedPreferences preferences;

    public KeyValue(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
