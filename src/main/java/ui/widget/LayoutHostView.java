package ui.widget;

import android.view.ViewTreeObserver;

/** A view that is told once its layout is ready. */
public interface LayoutHostView {
    ViewTreeObserver getViewTreeObserver();

    void onLayoutReady();
}
