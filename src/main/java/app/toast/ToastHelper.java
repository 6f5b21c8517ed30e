/*
 * Shows short toasts from string resources, cancelling the previous toast first.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    public final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }


    public Toast toast;

    public final void showMessage(int stringID) {
        if (toast != null) toast.cancel();
        toast = null;
        toast = Toast.makeText(context, stringID, Toast.LENGTH_SHORT);
        if (toast != null) toast.show();
    }

}
