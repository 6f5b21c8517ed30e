/*
 * Shows two messages through one ToastHelper and checks three things: the second message cancels
 * the first toast, both toasts count as shown, and the helper's toast field then holds the latest
 * one.
 */
package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {
    @Test
    public void aToastIsReplacedByTheNext() {
        ToastHelper helper = new ToastHelper(ApplicationProvider.getApplicationContext());
        helper.showMessage(android.R.string.ok);
        Toast first = helper.toast;
        helper.showMessage(android.R.string.cancel);
        assertTrue(shadowOf(first).isCancelled());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(helper.toast, ShadowToast.getLatestToast());
    }
}
