/*
 * Runs the screen log DAO, wrapped in ScreenActionDaoWrapper, against an in-memory database that
 * is built for each test and closed after it. Coroutine calls are driven with runBlocking, and
 * counts come from the first value of each Flow. Paged lists are read by loading one PagingSource
 * page and turning each row into id@time, plus L for locked or U for unlocked.
 */
package screen.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteConstraintException;

import androidx.paging.PagingSource;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.crazylegend.vigilante.database.VigilanteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenActionDaoTest {
    private final VigilanteDatabase db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VigilanteDatabase.class).build();
    /**
     * The tests reach the generated DAO only through the wrapper.
     */
    private final ScreenActionDao dao = new ScreenActionDaoWrapper(db.screenActionDao());

    @After
    public void close() {
        db.close();
    }

    private void insert(ScreenModel model) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(model, cont));
    }

    private static Object first(Flow<Integer> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(flow, cont));
    }

    private static PagingSource.LoadResult.Page<Integer, ScreenModel> load(PagingSource<Integer, ScreenModel> source,
            PagingSource.LoadParams<Integer> params) throws InterruptedException {
        // Assumes the load succeeded; an Error or Invalid result fails the cast.
        return (PagingSource.LoadResult.Page<Integer, ScreenModel>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> source.load(params, cont));
    }

    private static List<String> ids(PagingSource<Integer, ScreenModel> source) throws InterruptedException {
        List<String> ids = new ArrayList<>();
        // A refresh with no key and room for 10 rows reads all the test data, which has at most
        // three rows.
        for (ScreenModel model : load(source, new PagingSource.LoadParams.Refresh<>(null, 10, false)).getData()) {
            // A missing time prints as null, as in n@nullL.
            ids.add(model.id + "@" + (model.screenActionTime == null ? null : model.screenActionTime.getTime()) + (model.wasScreenLocked ? "L" : "U"));
        }
        return ids;
    }

    @Test
    public void countsAndPagesNewestFirstWithNullTimesLast() throws InterruptedException {
        insert(new ScreenModel(new Date(1000), true, "a"));
        insert(new ScreenModel(null, true, "n"));
        insert(new ScreenModel(new Date(3000), false, "b"));
        // Three rows: two locked (a and n) and one unlocked (b).
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(first(dao.countAll()), first(dao.countLocked()), first(dao.countUnlocked())));
        // Newest first: b at 3000 comes before a at 1000, and n, with no time, comes after both.
        assertEquals(Arrays.asList("b@3000U", "a@1000L", "n@nullL"), ids(dao.allActions()));
        assertEquals(Arrays.asList("a@1000L", "n@nullL"), ids(dao.lockedActions()));
        assertEquals(Arrays.asList("b@3000U"), ids(dao.unlockedActions()));
        // a page past the last row comes back empty, with no next key
        for (PagingSource<Integer, ScreenModel> source : Arrays.asList(dao.allActions(), dao.lockedActions(), dao.unlockedActions())) {
            PagingSource.LoadResult.Page<Integer, ScreenModel> page = load(source, new PagingSource.LoadParams.Append<>(40, 10, false));
            assertEquals(Collections.emptyList(), page.getData());
            assertNull(page.getNextKey());
        }
    }

    @Test
    public void duplicateIdFailsAndRollsBack() throws InterruptedException {
        insert(new ScreenModel(new Date(1000), true, "a"));
        // The second insert reuses id a and breaks a constraint on it.
        assertThrows(SQLiteConstraintException.class, () -> insert(new ScreenModel(new Date(2000), false, "a")));
        // The failed insert left nothing behind: one row, still locked, with its first time.
        assertEquals(1, first(dao.countAll()));
        assertEquals(0, first(dao.countUnlocked()));
        assertEquals(Arrays.asList("a@1000L"), ids(dao.allActions()));
        // equal models hash alike, null fields included
        assertEquals(new ScreenModel(null, true, null).hashCode(), new ScreenModel(true, 0).hashCode());
    }
}
