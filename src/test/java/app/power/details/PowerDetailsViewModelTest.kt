/*
 * Checks the states the power details view model publishes for one id: the value right after
 * construction, then the value once every queued Room query has run and the main looper is idle. A
 * stored row gives Success with its model, a missing id gives Empty, and a query against a dropped
 * table gives Error carrying the SQLite message.
 */
package app.power.details

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.power.data.PowerModel
import com.crazylegend.vigilante.database.VigilanteDatabase
import dbstate.FlowState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PowerDetailsViewModelTest {
    // queries wait here until the test runs them, so the Loading state is always seen first
    private val queries = ArrayDeque<Runnable>()
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VigilanteDatabase::class.java)
        .setQueryExecutor { queries.add(it) }.allowMainThreadQueries().build()

    private fun states(id: Int): List<FlowState?> {
        val model = PowerDetailsViewModel(id, db.powerRepository()).powerModel
        val first = model.value
        // Runs the queued queries on the test thread in arrival order. The loop checks the queue
        // again after each one, so a query queued while another runs is also run.
        while (queries.isNotEmpty()) queries.removeFirst().run()
        shadowOf(Looper.getMainLooper()).idle()
        return listOf(first, model.value)
    }

    @Test
    fun loadsTheStoredRowOrEmptyOrTheQueryError() {
        db.openHelper.writableDatabase.execSQL("INSERT INTO power (id) VALUES (?)", arrayOf(1))
        assertEquals(listOf(FlowState.Loading, FlowState.Success(PowerModel(1))), states(1))
        assertEquals(listOf(FlowState.Loading, FlowState.Empty), states(2))
        // With the table gone, the next query fails instead of returning no row.
        db.openHelper.writableDatabase.execSQL("DROP TABLE power")
        val failed = states(1)
        assertEquals(FlowState.Loading, failed[0])
        assertTrue(failed[1].toString(), (failed[1] as FlowState.Error).throwable.message!!.contains("no such table"))
        db.close()
    }
}
