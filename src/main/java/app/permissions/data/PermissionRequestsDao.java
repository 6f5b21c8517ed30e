package app.permissions.data;

import androidx.room.Dao;

/**
 * Room DAO for the permission-request data; no queries are declared.
 */
@Dao
public interface PermissionRequestsDao {
}
