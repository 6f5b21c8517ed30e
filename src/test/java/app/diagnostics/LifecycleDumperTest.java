/*
 * Checks that LifecycleDumper.forOwner, given an activity with one registered loader, writes a
 * dump that has a loaders section and names that loader by its id 7.
 */
package app.diagnostics;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleDumperTest {
    @Test
    public void dumpWritesTheOwnersLoaders() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callbacks only create a bare Loader that never delivers data; only its registration
        // under id 7 matters to the dump.
        LoaderManager.getInstance(activity).initLoader(7, null, new LoaderManager.LoaderCallbacks<Object>() {
            public Loader<Object> onCreateLoader(int id, Bundle args) {
                return new Loader<>(activity);
            }

            public void onLoadFinished(Loader<Object> loader, Object data) {
            }

            public void onLoaderReset(Loader<Object> loader) {
            }
        });
        StringWriter out = new StringWriter();
        // The dump text collects in out; each assertion passes the whole text as its message, so a
        // failure prints what was written.
        LifecycleDumper.forOwner(activity).dump("  ", new PrintWriter(out, true));
        assertTrue(out.toString(), out.toString().contains("Loaders:"));
        assertTrue(out.toString(), out.toString().contains("#7"));
    }
}
