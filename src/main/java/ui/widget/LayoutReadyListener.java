/*
 * Calls onLayoutReady on its host view after the next global layout pass that follows
 * registration. It removes itself first, so later layout passes don't call it again.
 */
package ui.widget;

import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LayoutHostView layoutHost;

    public LayoutReadyListener(final LayoutHostView layoutHost) {
        super();
        this.layoutHost = layoutHost;
    }

    public final void onGlobalLayout() {
        this.layoutHost.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.layoutHost.onLayoutReady();
    }
}
