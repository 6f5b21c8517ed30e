package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;

import b2.k_2;

import c2.j_2;

import k2.d_2;
import k2.e_2;
import k2.g_2;
import k2.i_2;

import l2.f_2;

public final class AlarmScheduler {
  public static final String TAG = k_2.e("Alarms");

  /**
   * Schedule an exact alarm for a workSpecId at triggerAtMillis
   *
   * @param triggerAtMillis wall clock time to trigger the alarm at
   */
  public static void scheduleAlarm(
          Context context, j_2 workManager, String workSpecId, long triggerAtMillis) {
    WorkDatabase workDatabase = workManager.c;
    i_2 workSpecDao = (i_2) workDatabase.t();
    g_2 systemIdInfo = workSpecDao.a(workSpecId);

    // A stored id is reused, so the cancel and the new alarm both use the same PendingIntent
    // request code.
    if (systemIdInfo != null) {
      // cancel the existing alarm before setting it again
      cancelExistingAlarm(context, workSpecId, systemIdInfo.b);
      setExactAlarm(context, workSpecId, systemIdInfo.b, triggerAtMillis);
    } else {
      int nextAlarmManagerId;
      // take the stored id and store its successor, wrapping to 0 after Integer.MAX_VALUE
      synchronized (f_2.class) {
        workDatabase.c();
        try {
          Long storedId = ((k2.f_2) workDatabase.s()).a("next_alarm_manager_id");
          int wrappedId = 0;
          if (storedId != null) {
            nextAlarmManagerId = storedId.intValue();
          } else {
            nextAlarmManagerId = 0;
          }
          // Example: a stored 41 means 41 is used and 42 stored. When nothing is stored, 0 is used
          // and 1 stored. Integer.MAX_VALUE is followed by 0.
          int followingId = nextAlarmManagerId != Integer.MAX_VALUE ? nextAlarmManagerId + 1 : wrappedId;
          e_2 preferenceDao = workDatabase.s();
          d_2 preference = new d_2("next_alarm_manager_id", followingId);
          ((k2.f_2) preferenceDao).b(preference);
          workDatabase.p();
        } finally {
          workDatabase.l();
        }
      }

      // The id is recorded for the workSpecId before the alarm is set, so a later call takes the
      // reuse branch and cancels this alarm.
      workSpecDao.b(new g_2(workSpecId, nextAlarmManagerId));
      setExactAlarm(context, workSpecId, nextAlarmManagerId, triggerAtMillis);
    }
  }

  public static void cancelExistingAlarm(
          Context context, String workSpecId, int alarmId) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // FLAG_NO_CREATE returns null when no matching intent exists, so nothing is cancelled if none
    // is pending.
    PendingIntent pendingIntent =
        PendingIntent.getService(
            context,
            alarmId,
            CommandHandler.c(context, workSpecId),
            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

    if (pendingIntent != null && alarmManager != null) {
      k_2.c()
          .a(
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
    // FLAG_UPDATE_CURRENT reuses the intent with this request code and replaces its extras, rather
    // than adding a second one.
    PendingIntent pendingIntent =
        PendingIntent.getService(
            context, alarmId, CommandHandler.c(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // Schedule the alarm
    if (alarmManager != null) {
      // RTC_WAKEUP reads triggerAtMillis as wall-clock time and wakes the device. When
      // alarmManager is null, nothing is scheduled and nothing is reported.
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
  }

}
