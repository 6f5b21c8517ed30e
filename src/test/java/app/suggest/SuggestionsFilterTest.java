/*
 * Drives a LayoutCursorAdapter's filter through its public asynchronous path and checks how the
 * adapter's cursor changes. Without a query provider, the filter reports the current cursor's rows
 * and keeps that cursor. With a provider, it passes on the constraint, swaps in the returned
 * cursor and closes the old one. A provider that throws gives a count of 0 and leaves the cursor
 * open and in place.
 */
package app.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsFilterTest {
    /**
     * Views are never built or bound here; only the cursor and the filter are exercised.
     */
    private final LayoutCursorAdapter host = new LayoutCursorAdapter(ApplicationProvider.getApplicationContext(), 0) {
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return null;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
        }
    };
    private final Filter filter = host.getFilter();
    private final MatrixCursor current = cursor("now");

    private static MatrixCursor cursor(String row) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "text"});
        cursor.addRow(new Object[]{1, row});
        return cursor;
    }

    /** Filters through the public path (worker thread, then the main looper) and gives the count. */
    private int filter(CharSequence constraint) throws InterruptedException {
        int[] count = {-1};
        filter.filter(constraint, n -> count[0] = n);
        // Polls for at most 500 rounds of 10 ms, about 5 s, idling the main looper each round so
        // the result delivery runs. A count still at -1 means the filter never finished.
        for (int i = 0; i < 500 && count[0] < 0; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return count[0];
    }

    @Test
    public void queriesTheHostAndHandsItANewCursor() throws InterruptedException {
        host.changeCursor(current);
        assertEquals(1, filter("x"));
        assertSame(current, host.getCursor());
        assertFalse(current.isClosed());

        List<CharSequence> queries = new ArrayList<>();
        MatrixCursor found = cursor("found");
        host.setFilterQueryProvider(constraint -> {
            queries.add(constraint);
            return found;
        });
        assertEquals(1, filter(null));
        // A null constraint reaches the provider as an empty string.
        assertEquals("", queries.get(0).toString());
        assertSame(found, host.getCursor());
        assertTrue(current.isClosed());
    }

    @Test
    public void throwingQueryGivesEmptyResultAndLeavesTheCursor() throws InterruptedException {
        host.changeCursor(current);
        host.setFilterQueryProvider(constraint -> {
            throw new IllegalStateException("query failed");
        });
        assertEquals(0, filter("x"));
        assertSame(current, host.getCursor());
        assertFalse(current.isClosed());
    }
}
