package app.history;

import android.content.SharedPreferences;

import app.prefs.KeyValue;

/** History settings over the app's encrypted preferences; it holds what it is given. */
public final class HistoryRepository {
    public final KeyValue keyValue;
    public final SharedPreferences preferences;

    public HistoryRepository(KeyValue keyValue, SharedPreferences preferences) {
        this.keyValue = keyValue;
        this.preferences = preferences;
    }
}
