package helpers;

import android.view.View;

/**
 * Small view helpers.
 */
public final class Extensions {

    public static void setContentDescription(View view, CharSequence text) {
        view.setContentDescription(text);
    }
}
