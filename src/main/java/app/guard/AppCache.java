package app.guard;

import android.content.Context;

/** The app-wide cache over the application context; it holds what it is given. */
public final class AppCache {
    public final Context context;

    public AppCache(Context context) {
        this.context = context;
    }
}
