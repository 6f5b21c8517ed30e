/*
 * Reads one power row by id, returning null when none matches.
 */
package app.power.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface PowerRepository {
    @Query("SELECT * FROM power WHERE id = :id")
    suspend fun getPower(id: Int): PowerModel?
}
