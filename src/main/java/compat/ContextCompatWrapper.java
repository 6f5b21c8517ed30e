package compat;

import android.content.Context;

/** Wraps the application context; it holds what it is given. */
public final class ContextCompatWrapper {
    public final Context context;

    public ContextCompatWrapper(Context context) {
        this.context = context;
    }
}
