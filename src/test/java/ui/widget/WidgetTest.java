/*
 * Draws CheckerboardDrawable into a real bitmap and samples cells to check that light and dark
 * alternate along both axes and repeat. It also checks that LayoutReadyListener calls
 * onLayoutReady on the first global layout only.
 */
package ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    @Test
    public void checkerboardTilesLightAndDarkCellsAndRepeats() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        new CheckerboardDrawable().draw(new Canvas(bitmap));
        int light = -1, dark = -3421237;
        assertEquals(light, bitmap.getPixel(10, 10));
        assertEquals(dark, bitmap.getPixel(35, 10));
        assertEquals(dark, bitmap.getPixel(10, 35));
        assertEquals(light, bitmap.getPixel(35, 35));
        // (60, 60) matches (10, 10), and (85, 60) matches (35, 10), so the pattern repeats further
        // across.
        assertEquals(light, bitmap.getPixel(60, 60));
        assertEquals(dark, bitmap.getPixel(85, 60));
    }

    @Test
    public void layoutReadyFiresOnceAndUnregisters() {
        View view = new View(ApplicationProvider.getApplicationContext());
        int[] calls = {0};
        LayoutHostView host = new LayoutHostView() {
            // Returning the view's own observer lets the listener reach the observer it was added
            // to.
            public ViewTreeObserver getViewTreeObserver() {
                return view.getViewTreeObserver();
            }

            public void onLayoutReady() {
                calls[0]++;
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(host));
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, calls[0]);
    }
}
