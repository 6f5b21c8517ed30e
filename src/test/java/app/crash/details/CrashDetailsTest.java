/*
 * Covers the crash-details flow: DetailedCrashFragmentArgs reads a required "position" int from a
 * Bundle, and VigilanteApp's start installs an uncaught-exception handler that records crashes and
 * hands each one on to the handler that was there before. The second test puts a recording handler
 * in place, starts the app twice and throws two errors through the default handler. It then clears
 * CrashListLive's in-memory list, starts the app again and shows the second crash in a
 * DetailedCrashFragment hosted by MainActivity.
 */
package app.crash.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.crazylegend.vigilante.MainActivity;
import com.crazylegend.vigilante.app.VigilanteApp;
import com.crazylegend.vigilante.crashes.details.DetailedCrashFragment;

import crashes.CrashListLive;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashDetailsTest {
    @Test
    public void argsReadThePositionAndFailWithoutIt() {
        Bundle bundle = new Bundle();
        bundle.putInt("position", 3);
        assertEquals(new DetailedCrashFragmentArgs(3), DetailedCrashFragmentArgs.fromBundle(bundle));
        // A bundle without the key makes fromBundle throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DetailedCrashFragmentArgs.fromBundle(new Bundle()));
    }

    @Test
    public void crashesAreRecordedOnceAndShownAfterTheAppStartsAgain() throws Exception {
        // The prior default handler is saved and put back in finally, so the handler chain the app
        // installs does not carry over into other tests.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // The recorder is installed before the app starts, so the app's handler wraps it and
        // passes each error on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        try {
            VigilanteApp app = ApplicationProvider.getApplicationContext();
            app.onCreate();
            // Two starts check that the app does not wrap its own handler a second time: handedOn
            // below must hold each error exactly once.
            app.onCreate();
            // Nothing has crashed yet, so the live list is still null.
            assertNull(CrashListLive.getCrashList());
            Throwable first = new IllegalStateException("first");
            Throwable second = new IllegalArgumentException("second");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), first);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), second);
            assertEquals(Arrays.asList(first, second), handedOn);

            // A new process holds nothing in memory; the app's start reads the kept crashes back.
            Field list = CrashListLive.class.getDeclaredField("crashList");
            list.setAccessible(true);
            // The field is static, so both the target and the new value are null.
            list.set(null, null);
            app.onCreate();
            // Both recorded crashes are read back after the restart.
            assertEquals(2, CrashListLive.getCrashList().size());
            // Position 2 is past the last index (1) and -1 is below 0; both give a null item
            // instead of throwing.
            assertNull(new CrashDetailViewModel(2).item);
            assertNull(new CrashDetailViewModel(-1).item);
            Bundle args = new Bundle();
            // Position 1 selects the second crash, whose text must start with its exception type
            // and message and whose stack trace names this test class.
            args.putInt("position", 1);
            DetailedCrashFragment crash = new DetailedCrashFragment();
            crash.setArguments(args);
            Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager()
                    .beginTransaction().replace(android.R.id.content, crash).commitNow();
            String shown = ((TextView) crash.requireView()).getText().toString();
            assertTrue(shown, shown.startsWith("java.lang.IllegalArgumentException: second") && shown.contains("CrashDetailsTest"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
