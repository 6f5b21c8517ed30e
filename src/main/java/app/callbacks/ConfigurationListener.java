package app.callbacks;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

/**
 * Callback registry that delivers Configuration values to Consumers.
 */
public interface ConfigurationListener {
    void addListener(Consumer<Configuration> listener);
    void removeListener(Consumer<Configuration> listener);
}
