package app.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringRes;

/**
 * Context helpers.
 */
public final class Contexts {

    /**
     * @return the string with the given id, or "" when there is no such resource
     */
    public static String getStringSafely(Context context, @StringRes int id) {
        try {
            return context.getString(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
