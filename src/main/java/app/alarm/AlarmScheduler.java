/*
 * Schedules exact wake-up alarms that send a delay-met intent to SystemAlarmService for a work
 * spec, keeping one system id per work spec in WorkManager's database. That id is also the
 * PendingIntent request code, so cancelling and rescheduling for the same work spec reach the same
 * pending intent. A work spec without an id takes the next value from a counter kept in the
 * preference table.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

public final class AlarmScheduler {
  public static final String TAG = Logger.tagWithPrefix("Alarms");

  /**
   * Schedule an exact alarm for a workSpecId at triggerAtMillis
   *
   * @param triggerAtMillis wall clock time to trigger the alarm at
   */
  public static void scheduleAlarm(
          Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
    WorkDatabase workDatabase = workManager.getWorkDatabase();
    SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();
    // A non-null result means an id was assigned earlier, and that id is reused instead of
    // allocating a new one.
    SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);

    if (systemIdInfo != null) {
      // cancel the existing alarm before setting it again
      cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
      setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
    } else {
      int nextAlarmManagerId;
      // take the stored id and store its successor, wrapping to 0 after Integer.MAX_VALUE
      synchronized (IdGenerator.class) {
        workDatabase.beginTransaction();
        try {
          Long storedId = workDatabase.preferenceDao().getLongValue(IdGenerator.NEXT_ALARM_MANAGER_ID_KEY);
          if (storedId != null) {
            nextAlarmManagerId = storedId.intValue();
          } else {
            nextAlarmManagerId = IdGenerator.INITIAL_ID;
          }
          // E.g. a stored 5 gives this alarm id 5 and stores 6; with no stored value the alarm
          // gets INITIAL_ID.
          int followingId = nextAlarmManagerId != Integer.MAX_VALUE ? nextAlarmManagerId + 1 : IdGenerator.INITIAL_ID;
          PreferenceDao preferenceDao = workDatabase.preferenceDao();
          Preference preference = new Preference(IdGenerator.NEXT_ALARM_MANAGER_ID_KEY, followingId);
          preferenceDao.insertPreference(preference);
          workDatabase.setTransactionSuccessful();
        } finally {
          workDatabase.endTransaction();
        }
      }

      // Records the mapping so later calls for this work spec reuse the same id.
      systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, nextAlarmManagerId));
      setExactAlarm(context, workSpecId, nextAlarmManagerId, triggerAtMillis);
    }
  }

  public static void cancelExistingAlarm(
          Context context, String workSpecId, int alarmId) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // FLAG_NO_CREATE returns null instead of creating an intent when none matches, so nothing is
    // cancelled for an alarm that was never set.
    PendingIntent pendingIntent =
        PendingIntent.getService(
            context,
            alarmId,
            createDelayMetIntent(context, workSpecId),
            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

    if (pendingIntent != null && alarmManager != null) {
      Logger.get()
          .debug(
              TAG,
              String.format(
                  "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                  workSpecId, alarmId));
      alarmManager.cancel(pendingIntent);
    }
  }

  public static void setExactAlarm(
          Context context,
          String workSpecId,
          int alarmId,
          long triggerAtMillis) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // FLAG_UPDATE_CURRENT keeps a matching pending intent and replaces its extras with the current
    // work spec id; newer Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE.
    PendingIntent pendingIntent =
        PendingIntent.getService(
            context, alarmId, createDelayMetIntent(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // Schedule the alarm
    if (alarmManager != null) {
      // RTC_WAKEUP reads triggerAtMillis as wall-clock time and wakes the device when the alarm
      // fires.
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
  }

  // The delay-met command for SystemAlarmService, as CommandHandler (package-private) builds it.
  private static Intent createDelayMetIntent(Context context, String workSpecId) {
    return new Intent(context, SystemAlarmService.class)
        .setAction("ACTION_DELAY_MET")
        .putExtra("KEY_WORKSPEC_ID", workSpecId);
  }
}
