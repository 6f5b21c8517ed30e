package app.callbacks;

import androidx.core.util.Consumer;

/**
 * Callback registry that delivers Integer values to Consumers.
 */
public interface IntListener {
    void addListener(Consumer<Integer> listener);
    void removeListener(Consumer<Integer> listener);
}
