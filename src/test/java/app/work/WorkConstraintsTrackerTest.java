/*
 * Feeds the shared battery-charging tracker into a WorkConstraintsTracker and checks its
 * callbacks. A spec that needs charging is reported not met, then met, then not met again as the
 * battery state flips. A spec with no constraints is met and never reported. After resetAll,
 * further changes reach no callback.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Constraints;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTrackerTest {
    @Test
    public void chargingConstraintFollowsTheBatteryTracker() {
        Context context = ApplicationProvider.getApplicationContext();
        // Tasks given to this executor run at once on the calling thread.
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
        // Clears the shared Trackers instance so the next getInstance builds trackers for this
        // context.
        Trackers.setInstance(null);
        // A sticky discharging broadcast gives the battery tracker a not-charging start, so the
        // first callback is "not met".
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ConstraintTracker<Boolean> battery = Trackers.getInstance(context, executor).getBatteryChargingTracker();
        List<String> heard = new ArrayList<>();
        WorkConstraintsTracker tracker = new WorkConstraintsTracker(context, executor, new WorkConstraintsCallback() {
            public void onAllConstraintsMet(List<String> ids) {
                heard.add("met " + ids);
            }

            public void onAllConstraintsNotMet(List<String> ids) {
                heard.add("not met " + ids);
            }
        });
        WorkSpec charging = new WorkSpec("c", "W");
        charging.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        tracker.replaceWorkSpecs(Arrays.asList(charging, new WorkSpec("free", "W")));
        assertFalse(tracker.areAllConstraintsMet("c"));
        assertTrue(tracker.areAllConstraintsMet("free"));

        battery.setState(true);
        // Idles the main looper so any notification posted there is handled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.areAllConstraintsMet("c"));
        battery.setState(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("not met [c]", "met [c]", "not met [c]"), heard);

        tracker.resetAll();
        battery.setState(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Still three entries: after resetAll the tracker no longer hears the battery.
        assertEquals(3, heard.size());
    }
}
