package app.crash.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import crashes.CrashListLive;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashDetailsTest {
    @Test
    public void argsReadThePositionAndFailWithoutIt() {
        Bundle bundle = new Bundle();
        bundle.putInt("position", 3);
        assertEquals(new DetailedCrashFragmentArgs(3), DetailedCrashFragmentArgs.fromBundle(bundle));
        assertThrows(IllegalArgumentException.class, () -> DetailedCrashFragmentArgs.fromBundle(new Bundle()));
    }

    @Test
    public void recordedCrashesReachTheViewModelAndThePreviousHandler() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        try {
            assertNull(new CrashDetailViewModel(0).item);
            CrashListLive.install();
            IllegalStateException crash = new IllegalStateException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn.get(0));
            String item = new CrashDetailViewModel(0).item;
            assertTrue(item, item.startsWith("java.lang.IllegalStateException: boom") && item.contains("CrashDetailsTest"));
            assertNull(new CrashDetailViewModel(1).item);
            assertNull(new CrashDetailViewModel(-1).item);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
