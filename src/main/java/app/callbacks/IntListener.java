package app.callbacks;

import util.ValueListener;

/**
 * Callback registry that delivers Integer values to ValueListeners.
 */
public interface IntListener {
    void addListener(ValueListener<Integer> listener);
    void removeListener(ValueListener<Integer> listener);
}
