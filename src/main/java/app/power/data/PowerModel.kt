/*
 * Room row of the power table, keyed by its integer id.
 */
package app.power.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "power")
data class PowerModel(@PrimaryKey val id: Int)
