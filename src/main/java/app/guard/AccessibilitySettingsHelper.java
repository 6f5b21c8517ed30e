/*
 * Builds this app's accessibility service component name as "package/service class" and uses it
 * two ways: to open the system accessibility settings with that name passed as a fragment
 * argument, and to look for it in the secure setting that lists enabled accessibility services.
 * Both methods rebuild the name from the context, so they always agree on it.
 */
package app.guard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.os.BundleKt;

import com.crazylegend.vigilante.service.VigilanteService;

import app.toast.ToastHelper;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * This class is responsible for opening the accessibility settings and checking if the service is enabled.
 */
public final class AccessibilitySettingsHelper {

    public final ToastHelper toaster;
    public final Context context;

    public AccessibilitySettingsHelper(ToastHelper toaster, Context context) {
        this.toaster = toaster;
        this.context = context;
    }

    /**
     * Opens the accessibility settings.
     */
    public final void openAccessibilitySettings() {
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        String packageName = this.context.getPackageName();
        // For a package "a.b" this gives "a.b/" followed by the fully qualified service class
        // name, the same string isServiceEnabled searches for.
        String serviceName = packageName + '/' + VigilanteService.class.getName();
        intent.putExtra(":settings:fragment_args_key", serviceName);
        // The same key and name are also put in a Bundle stored under a second extra key, beside
        // the plain extra above.
        Bundle args = BundleKt.bundleOf(new Pair<String, String>(":settings:fragment_args_key", serviceName));
        intent.putExtra(":settings:show_fragment_args", args);
        context.startActivity(intent);
    }

    /**
     * @return true if the service is enabled
     */
    public final boolean isServiceEnabled() {
        // Null when the setting has never been written; that case falls through to false.
        String enabledServices = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        if (enabledServices != null) {
            String packageName = context.getPackageName();
            String serviceName = packageName + '/' + VigilanteService.class.getName();
            // Case-sensitive substring test on the stored list, since ignoreCase is false.
            return StringsKt.contains(enabledServices, serviceName, false);
        }
        return false;
    }
}
