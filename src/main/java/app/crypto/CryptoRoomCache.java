package app.crypto;

import androidx.room.Dao;

/**
 * Room DAO for the crypto cache data; no queries are declared.
 */
@Dao
public interface CryptoRoomCache {
}
