package helpers;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small view and date helpers shared by the app's adapters and views.
 */
public final class Extensions {

    /**
     * Sets the view's text; a null text clears it.
     */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text == null ? "" : text);
    }

    /**
     * Formats the date with the given SimpleDateFormat pattern in the default locale.
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static void setContentDescription(View view, CharSequence text) {
        view.setContentDescription(text);
    }
}
