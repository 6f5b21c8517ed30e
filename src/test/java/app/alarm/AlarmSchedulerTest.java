/*
 * Tests that AlarmScheduler gives each work spec an alarm request code drawn from a counter kept
 * in the work database preferences, and that scheduling a spec again replaces its alarm. Each test
 * inserts spec rows, schedules alarms, then reads back what the shadow AlarmManager holds as
 * compact strings and compares them in the order the shadow reports them.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The task executor runs each runnable on the calling thread, so the database work
     * scheduleAlarm starts is finished before the assertions read it back.
     */
    private final WorkManagerImpl workManager = new WorkManagerImpl(context, new Configuration.Builder().build(), new WorkManagerTaskExecutor(Runnable::run), true);
    private final WorkDatabase db = workManager.getWorkDatabase();

    /**
     * Inserts a spec row under the id before asking AlarmScheduler to set its alarm at the given
     * epoch milliseconds.
     */
    private void schedule(String workSpecId, long at) {
        db.workSpecDao().insertWorkSpec(new WorkSpec(workSpecId, "W"));
        AlarmScheduler.scheduleAlarm(context, workManager, workSpecId, at);
    }

    // "<work spec>:<request code>@<time>" of each exact RTC_WAKEUP delay-met alarm
    private List<String> alarms() {
        List<String> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // The trailing "?" is added when an alarm is not RTC_WAKEUP, not exact, not a
            // delay-met action or not aimed at SystemAlarmService, so any such alarm fails the
            // comparison: "a:0@1000" matches while "a:0@1000?" does not.
            alarms.add(intent.getStringExtra("KEY_WORKSPEC_ID") + ":" + shadowOf(alarm.operation).getRequestCode() + "@" + alarm.triggerAtTime
                    + (alarm.type == AlarmManager.RTC_WAKEUP && alarm.getWindowLengthMs() == ShadowAlarmManager.WINDOW_EXACT
                    && "ACTION_DELAY_MET".equals(intent.getAction()) && intent.getComponent().getClassName().endsWith("SystemAlarmService") ? "" : "?"));
        }
        return alarms;
    }

    @Test
    public void successiveIdsAndAReusedIdForARescheduledSpec() {
        schedule("a", 1000);
        schedule("b", 2000);
        // With no stored counter, ids start at 0 and go up by one for each new spec: a gets 0 and
        // b gets 1.
        assertEquals(Arrays.asList("a:0@1000", "b:1@2000"), alarms());
        // Rescheduling a keeps its request code 0 and replaces the alarm at 1000 with one at 3000,
        // so two alarms remain, not three.
        AlarmScheduler.scheduleAlarm(context, workManager, "a", 3000);
        assertEquals(Arrays.asList("b:1@2000", "a:0@3000"), alarms());
    }

    @Test
    public void storedMaxValueWrapsToZero() {
        // Seeding the counter with Integer.MAX_VALUE gives a that value; the next id wraps to 0
        // for b instead of overflowing to a negative int.
        db.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", Integer.MAX_VALUE));
        schedule("a", 1000);
        schedule("b", 2000);
        assertEquals(Arrays.asList("a:" + Integer.MAX_VALUE + "@1000", "b:0@2000"), alarms());
        // After handing out 0 the stored next id is 1; the preference is read back as a Long.
        assertEquals(1L, (long) db.preferenceDao().getLongValue("next_alarm_manager_id"));
    }
}
