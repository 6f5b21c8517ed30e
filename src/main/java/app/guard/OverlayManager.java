/*
 * Holds eight prebuilt overlay containers, each paired with window parameters that pin it to one
 * screen spot, and maps an integer position to one pair. getLayout and updateLayout share one
 * mapping: 1 top-start, 2 center-end, 3 center-start, 4 bottom-end, 5 bottom-start, 6 top-center,
 * 7 bottom-center, and 0 or any other value top-end. Callers add child views and descriptions to a
 * position's container and reposition it through the window manager taken from the stored context.
 */
package app.guard;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.crazylegend.vigilante.R;

import java.util.Objects;

import app.binding.ServiceLayoutBinding;
import helpers.Extensions;

public final class OverlayManager {
    /**
     * Each layout field pairs with the params field after it; both are set once in the constructor
     * and never replaced.
     */
    public final ServiceLayoutBinding topStartLayout;
    public final WindowManager.LayoutParams topStartParams;
    public final ServiceLayoutBinding defaultLayout;
    public final WindowManager.LayoutParams defaultParams;
    public final ServiceLayoutBinding bottomStartLayout;
    public final WindowManager.LayoutParams bottomStartParams;
    public final ServiceLayoutBinding bottomEndLayout;
    public final WindowManager.LayoutParams bottomEndParams;
    public final ServiceLayoutBinding centerStartLayout;
    public final WindowManager.LayoutParams centerStartParams;
    public final ServiceLayoutBinding centerEndLayout;
    public final WindowManager.LayoutParams centerEndParams;
    public final ServiceLayoutBinding topCenterLayout;
    public final WindowManager.LayoutParams topCenterParams;
    public final ServiceLayoutBinding bottomCenterLayout;
    public final WindowManager.LayoutParams bottomCenterParams;
    public final Context context;

    /**
     * layout creation
     */

    public final ServiceLayoutBinding createLayout() {
        // Inflated with no parent, so the XML root's own layout params are not applied; the cast
        // below throws if the root is not a LinearLayout.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.service_layout, null, false);
        Objects.requireNonNull(rootView, "rootView");
        LinearLayout root = (LinearLayout) rootView;
        // The same LinearLayout fills both binding slots.
        return new ServiceLayoutBinding(root, root);
    }

    /**
     * for updating layout on particular position
     */


    public final void updateLayout(int position) {
        var layout = getLayout(position);
        WindowManager.LayoutParams finalParams;
        // Must stay in step with getLayout so a position's params go with that position's
        // container; for example 3 gives centerStartParams here and centerStartLayout there, and 9
        // gives the default pair in both.
        if (position != 0) {
            if (position == 1) finalParams = this.topStartParams;
            else if (position == 4) finalParams = this.bottomEndParams;
            else if (position == 5) finalParams = this.bottomStartParams;
            else if (position == 3) finalParams = this.centerStartParams;
            else if (position == 2) finalParams = this.centerEndParams;
            else if (position == 6) finalParams = this.topCenterParams;
            else if (position == 7) finalParams = this.bottomCenterParams;
            else finalParams = this.defaultParams;
        } else {
            finalParams = this.defaultParams;
        }

        ViewManager windowManager = getWindowManager();
        if (windowManager != null) {
            // updateViewLayout only works on a view already added to this window manager and
            // throws otherwise.
            windowManager.updateViewLayout(layout.root, finalParams);
        }
    }

    /**
     * This class is responsible for creating and updating the overlay layout.
     */
    public OverlayManager(Context context) {
        // Set first, since every createLayout call below inflates through this context.
        this.context = context;
        this.topStartLayout = this.createLayout();
        this.topStartParams = this.createLayoutParams(Gravity.TOP | Gravity.START);
        this.defaultLayout = this.createLayout();
        this.defaultParams = this.createLayoutParams(Gravity.TOP | Gravity.END);
        this.bottomStartLayout = this.createLayout();
        this.bottomStartParams = this.createLayoutParams(Gravity.BOTTOM | Gravity.START);

        this.bottomEndLayout = this.createLayout();
        this.bottomEndParams = this.createLayoutParams(Gravity.BOTTOM | Gravity.END);

        this.centerStartLayout = this.createLayout();
        this.centerStartParams = this.createLayoutParams(Gravity.CENTER_VERTICAL | Gravity.START);

        this.centerEndLayout = this.createLayout();
        this.centerEndParams = this.createLayoutParams(Gravity.CENTER_VERTICAL | Gravity.END);

        this.topCenterLayout = this.createLayout();
        this.topCenterParams = this.createLayoutParams(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        this.bottomCenterLayout = this.createLayout();
        this.bottomCenterParams = this.createLayoutParams(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    }

    /**
     * adds a view to the layout
     */
    public final void addViewToLayout(@NonNull FrameLayout view, final int position,
                                      final String tag
    ) {
        LinearLayout linearLayout = getLayout(position).root;
        // The container's content description becomes this tag, so adding several views to one
        // position leaves the last tag as its description.
        Extensions.setContentDescription(linearLayout, tag);
        view.setTag(tag);
        // Views are appended to the LinearLayout in call order.
        linearLayout.addView(view);
    }

    /**
     * creates wrap-content overlay params with the given gravity
     */

    public final WindowManager.LayoutParams createLayoutParams(int gravity) {
        final var layoutParams = new WindowManager.LayoutParams();

        // The window type reserved for accessibility service overlays.
        layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable and not touchable: the overlay takes no key focus and touches pass through
        // to the windows below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;


        // Sized to its children and placed by gravity alone, since x and y stay at zero.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = gravity;
        return layoutParams;
    }


    /**
     * @param position the screen position
     * @return the overlay layout for that position
     */

    public final ServiceLayoutBinding getLayout(int position) {
        // Unlisted positions such as 8 or -1 fall through to the top-end default, the same as 0.
        if (position != 0) {
            if (position == 1) {
                return this.topStartLayout;
            } else if (position == 4) {
                return this.bottomEndLayout;
            } else if (position == 5) {
                return this.bottomStartLayout;
            } else if (position == 3) {
                return this.centerStartLayout;
            } else if (position == 2) {
                return this.centerEndLayout;
            } else if (position == 6)
                return topCenterLayout;
            else if (position == 7)
                return bottomCenterLayout;
        }
        return this.defaultLayout;
    }


    public final WindowManager getWindowManager() {
        // getSystemService may return null, which updateLayout checks for.
        return (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

    }

    public final void setLayoutDescription(int position, @NonNull String description) {
        // Uses the same mapping as getLayout, so an unknown position labels the top-end container.
        Extensions.setContentDescription(getLayout(position).root, description);
    }


}
