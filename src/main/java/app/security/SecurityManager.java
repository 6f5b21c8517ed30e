package app.security;

import android.content.SharedPreferences;

import androidx.work.WorkManager;

/**
 * Holds the app's (encrypted) preferences and its WorkManager, and reads the user's settings from
 * the preferences.
 */
public final class SecurityManager {

    private static final String DATE_FORMAT_KEY = "date_format";

    private static final String DEFAULT_DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";

    private final SharedPreferences preferences;

    private final WorkManager workManager;

    public SecurityManager(SharedPreferences preferences, WorkManager workManager) {
        this.preferences = preferences;
        this.workManager = workManager;
    }

    /**
     * The SimpleDateFormat pattern the user chose, or the default pattern when none is set.
     */
    public String getDateFormat() {
        return preferences.getString(DATE_FORMAT_KEY, DEFAULT_DATE_FORMAT);
    }
}
