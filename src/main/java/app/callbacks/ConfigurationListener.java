package app.callbacks;

import android.content.res.Configuration;

import util.ValueListener;

/**
 * Callback registry that delivers Configuration values to ValueListeners.
 */
public interface ConfigurationListener {
    void addListener(ValueListener<Configuration> listener);
    void removeListener(ValueListener<Configuration> listener);
}
