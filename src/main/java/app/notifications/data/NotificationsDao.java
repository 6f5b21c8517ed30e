package app.notifications.data;

import androidx.room.Dao;

/**
 * Room DAO for the notification data; no queries are declared.
 */
@Dao
public interface NotificationsDao {
}
