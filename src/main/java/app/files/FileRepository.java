package app.files;

import android.content.Context;

/** The app's file repository over the application context; it holds what it is given. */
public final class FileRepository {
    public final Context context;

    public FileRepository(Context context) {
        this.context = context;
    }
}
