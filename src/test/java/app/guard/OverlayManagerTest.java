/*
 * Checks how OverlayManager maps position numbers 0 through 8 to overlay layouts and window
 * gravities, and how views are added to those layouts and how the layouts are described. The nine
 * positions resolve to only eight distinct roots, so two of them share a layout; position 8 gives
 * defaultLayout.
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OverlayManagerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final OverlayManager manager = new OverlayManager(context);

    @Test
    public void eachPositionUpdatesItsOwnLayoutWithItsGravity() {
        // Expected gravity indexed by position; position 8 expects top-end, the same as position
        // 0.
        int[] gravity = {Gravity.TOP | Gravity.END, Gravity.TOP | Gravity.START,
                Gravity.CENTER_VERTICAL | Gravity.END, Gravity.CENTER_VERTICAL | Gravity.START,
                Gravity.BOTTOM | Gravity.END, Gravity.BOTTOM | Gravity.START,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                Gravity.TOP | Gravity.END};
        WindowManager windowManager = manager.getWindowManager();
        Set<LinearLayout> roots = new HashSet<>();
        for (int position = 0; position <= 8; position++) {
            LinearLayout root = manager.getLayout(position).root;
            roots.add(root);
            // A root without a parent is first added to the window with NO_GRAVITY params, so
            // updateLayout has live params to change; a shared root added on an earlier turn is
            // skipped.
            if (root.getParent() == null) windowManager.addView(root, manager.createLayoutParams(Gravity.NO_GRAVITY));
            manager.updateLayout(position);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            assertEquals("position " + position, gravity[position], params.gravity);
            // Every layout is shown as an accessibility overlay window.
            assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, params.type);
        }
        assertEquals(8, roots.size());
        assertSame(manager.defaultLayout, manager.getLayout(8));
    }

    @Test
    public void addedViewIsTaggedAndTheLayoutDescribed() {
        FrameLayout view = new FrameLayout(context);
        // Position 5 places the view in the bottom-start layout, matching gravity index 5; the
        // string becomes both the view's tag and the layout's description.
        manager.addViewToLayout(view, 5, "camera");
        LinearLayout root = manager.bottomStartLayout.root;
        assertSame(root, view.getParent());
        assertEquals("camera", view.getTag());
        assertEquals("camera", root.getContentDescription());
        // 42 is outside 0 to 8 and falls back to the default layout.
        manager.setLayoutDescription(42, "mic");
        assertEquals("mic", manager.defaultLayout.root.getContentDescription());
    }
}
