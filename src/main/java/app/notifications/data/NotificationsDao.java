package app.notifications.data;

import androidx.room.Dao;

/**
 * Room DAO for the notification data; no queries are declared yet.
 */
@Dao
public interface NotificationsDao {
}
