/*
 * Reads and writes screen actions stored in the screenActions table through Room. Writes go
 * through insert, which binds one ScreenModel into a prepared INSERT inside a transaction. Reads
 * come back as PagingSource pages ordered newest first, or as Flows of row counts. Every query is
 * tied to the screenActions table, so Room re-runs the count queries and invalidates the paging
 * sources when that table changes. One DateConverter instance is shared by the insert binding and
 * every row mapping, so timestamps are written and read through the same converter.
 */
package screen.data;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ScreenActionDaoImpl implements ScreenActionDao {
    /**
     * Shared by every query and by the insertion adapter, so all reads and writes go to this one
     * database.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor, so the compiled INSERT statement is reused across inserts
     * instead of being prepared on each call.
     */
    public final ScreenModelInsertionAdapter insertionAdapter;

    /**
     * The field initializer runs before the constructor body, so the converter exists before the
     * adapter is built. The adapter's bind and all three row mappers call it.
     */
    public final DateConverter converters = new DateConverter();

    public ScreenActionDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ScreenModelInsertionAdapter(database);
    }

    /**
     * Declared as an inner class rather than a static one, so bind can reach the outer converters
     * field.
     */
    private final class ScreenModelInsertionAdapter extends EntityInsertionAdapter<ScreenModel> {
        @Override
        protected String createQuery() {
            // OR ABORT makes a row whose id already exists fail with a constraint error, and the
            // stored row is left untouched.
            return "INSERT OR ABORT INTO `screenActions` (`screenActionTime`,`wasScreenLocked`,`id`) VALUES (?,?,?)";
        }

        ScreenModelInsertionAdapter(final RoomDatabase database) {
            super(database);
        }

        /**
         * Placeholder numbers follow the column order in createQuery: 1 is the time, 2 the lock
         * flag and 3 the id.
         */
        @Override
        public final void bind(final SupportSQLiteStatement statement, final ScreenModel value) {
            // bindLong takes a primitive and unboxing null would throw, so a null timestamp from
            // the converter is bound as SQL NULL instead.
            final Long timestamp = converters.dateToTimestamp(value.screenActionTime);
            if(timestamp == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, timestamp);
            }
            // The boolean is stored as an integer, true as 1 and false as 0, which matches the = 1
            // and = 0 filters in the queries below.
            statement.bindLong(2, value.wasScreenLocked ? 1L : 0L);
            if(value.id == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, value.id);
            }
        }
    }

    @Override
    public final Flow<Integer> countAll() {
        // The query takes zero arguments, so nothing is bound, and the same query object is reused
        // each time the flow re-runs.
        final RoomSQLiteQuery sqLiteStatement = RoomSQLiteQuery.acquire("select count(*) from screenActions", 0);
        // Room re-runs call whenever screenActions changes and emits the new count. The false
        // argument means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"screenActions"}, new Callable<Integer>() {
            @Override
            protected final void finalize() {
                sqLiteStatement.release();
            }

            @Override
            public final Integer call() {
                final Cursor _c = database.query(sqLiteStatement);
                try {
                    Integer _result = null;
                    // An aggregate without GROUP BY yields exactly one row, so an empty table
                    // gives 0 here. Null is returned only if no row or a NULL value comes back.
                    if ((_c.moveToFirst()) && (_c.isNull(0) == false)) {
                        _result = _c.getInt(0);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a failing read still frees the cursor.
                    _c.close();
                }
            }
        });
    }

    @Override
    public final Flow<Integer> countLocked() {
        // Here count of the column equals count(*), because the filter keeps only rows whose
        // wasScreenLocked is 1.
        final RoomSQLiteQuery sqLiteStatement = RoomSQLiteQuery.acquire("select count(wasScreenLocked) from screenActions where wasScreenLocked = 1", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"screenActions"}, new Callable<Integer>() {
            @Override
            protected final void finalize() {
                sqLiteStatement.release();
            }

            @Override
            public final Integer call() {
                final Cursor _c = database.query(sqLiteStatement);
                try {
                    Integer _result = null;
                    if ((_c.moveToFirst()) && (_c.isNull(0) == false)) {
                        _result = _c.getInt(0);
                    }
                    return _result;
                } finally {
                    _c.close();
                }
            }
        });
    }

    @Override
    public final Flow<Integer> countUnlocked() {
        // This follows the countLocked pattern with the filter flipped. countLocked plus
        // countUnlocked equals countAll only while every stored flag is 0 or 1.
        final RoomSQLiteQuery sqLiteStatement = RoomSQLiteQuery.acquire("select count(wasScreenLocked) from screenActions where wasScreenLocked = 0", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"screenActions"}, new Callable<Integer>() {
            @Override
            protected final void finalize() {
                sqLiteStatement.release();
            }

            @Override
            public final Integer call() {
                final Cursor _c = database.query(sqLiteStatement);
                try {
                    Integer _result = null;
                    if ((_c.moveToFirst()) && (_c.isNull(0) == false)) {
                        _result = _c.getInt(0);
                    }
                    return _result;
                } finally {
                    _c.close();
                }
            }
        });
    }

    @Override
    public final PagingSource<Integer, ScreenModel> allActions() {
        // Sorting by descending screenActionTime puts the newest action first.
        // LimitOffsetPagingSource wraps this query with LIMIT and OFFSET for each page.
        final RoomSQLiteQuery sqLiteStatement = RoomSQLiteQuery.acquire("select * from screenActions order by screenActionTime desc", 0);
        // Passing the table name lets the source invalidate itself when screenActions changes, so
        // the pager reloads with a fresh source.
        return new LimitOffsetPagingSource<ScreenModel>(sqLiteStatement, database, "screenActions") {
            @Override
            protected final List<ScreenModel> convertRows(final Cursor cursor) {
                // Column positions are looked up once per page, before the loop. The OrThrow
                // lookup fails fast if select * no longer returns one of these columns.
                final int _cursorIndexOfScreenActionTime = CursorUtil.getColumnIndexOrThrow(cursor, "screenActionTime");
                final int _cursorIndexOfWasScreenLocked = CursorUtil.getColumnIndexOrThrow(cursor, "wasScreenLocked");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Not sized by cursor.getCount(): past the last row it gives the stored rows less
                // the offset, which is negative.
                final List<ScreenModel> _result = new ArrayList<ScreenModel>();
                while (cursor.moveToNext()) {
                    final ScreenModel _item;
                    final Long _tmp;
                    if ((cursor.isNull(_cursorIndexOfScreenActionTime))) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getLong(_cursorIndexOfScreenActionTime);
                    }
                    // A NULL time column reaches the converter as a null Long.
                    final Date _tmpScreenActionTime = converters.fromTimestamp(_tmp);
                    final boolean _tmpWasScreenLocked;
                    // Any nonzero stored value reads as locked.
                    _tmpWasScreenLocked = cursor.getInt(_cursorIndexOfWasScreenLocked) != 0;
                    final String _tmpId;
                    if ((cursor.isNull(_cursorIndexOfId))) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(_cursorIndexOfId);
                    }
                    // Rows are added in cursor order, which keeps the newest-first sort within the
                    // page.
                    _item = new ScreenModel(_tmpScreenActionTime, _tmpWasScreenLocked, _tmpId);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public final PagingSource<Integer, ScreenModel> lockedActions() {
        // Returns only rows with the flag set, still newest first, and maps each row the same way
        // as allActions.
        final RoomSQLiteQuery sqLiteStatement = RoomSQLiteQuery.acquire("select * from screenActions where wasScreenLocked = 1 order by screenActionTime desc", 0);
        return new LimitOffsetPagingSource<ScreenModel>(sqLiteStatement, database, "screenActions") {
            @Override
            protected final List<ScreenModel> convertRows(final Cursor cursor) {
                final int _cursorIndexOfScreenActionTime = CursorUtil.getColumnIndexOrThrow(cursor, "screenActionTime");
                final int _cursorIndexOfWasScreenLocked = CursorUtil.getColumnIndexOrThrow(cursor, "wasScreenLocked");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final List<ScreenModel> _result = new ArrayList<ScreenModel>();
                while (cursor.moveToNext()) {
                    final ScreenModel _item;
                    final Long _tmp;
                    if ((cursor.isNull(_cursorIndexOfScreenActionTime))) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getLong(_cursorIndexOfScreenActionTime);
                    }
                    final Date _tmpScreenActionTime = converters.fromTimestamp(_tmp);
                    final boolean _tmpWasScreenLocked;
                    _tmpWasScreenLocked = cursor.getInt(_cursorIndexOfWasScreenLocked) != 0;
                    final String _tmpId;
                    if ((cursor.isNull(_cursorIndexOfId))) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(_cursorIndexOfId);
                    }
                    _item = new ScreenModel(_tmpScreenActionTime, _tmpWasScreenLocked, _tmpId);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public final PagingSource<Integer, ScreenModel> unlockedActions() {
        // Returns only unlocked rows, newest first, mapped the same way as in allActions.
        final RoomSQLiteQuery sqLiteStatement = RoomSQLiteQuery.acquire("select * from screenActions where wasScreenLocked = 0 order by screenActionTime desc", 0);
        return new LimitOffsetPagingSource<ScreenModel>(sqLiteStatement, database, "screenActions") {
            @Override
            protected final List<ScreenModel> convertRows(final Cursor cursor) {
                final int _cursorIndexOfScreenActionTime = CursorUtil.getColumnIndexOrThrow(cursor, "screenActionTime");
                final int _cursorIndexOfWasScreenLocked = CursorUtil.getColumnIndexOrThrow(cursor, "wasScreenLocked");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final List<ScreenModel> _result = new ArrayList<ScreenModel>();
                while (cursor.moveToNext()) {
                    final ScreenModel _item;
                    final Long _tmp;
                    if ((cursor.isNull(_cursorIndexOfScreenActionTime))) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getLong(_cursorIndexOfScreenActionTime);
                    }
                    final Date _tmpScreenActionTime = converters.fromTimestamp(_tmp);
                    final boolean _tmpWasScreenLocked;
                    _tmpWasScreenLocked = cursor.getInt(_cursorIndexOfWasScreenLocked) != 0;
                    final String _tmpId;
                    if ((cursor.isNull(_cursorIndexOfId))) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(_cursorIndexOfId);
                    }
                    _item = new ScreenModel(_tmpScreenActionTime, _tmpWasScreenLocked, _tmpId);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Runs the insert in a Room transaction through CoroutinesRoom.execute; the result object comes
     * back from that call unchanged.
     */
    @Override
    public final Object insert(final ScreenModel insertModel, final Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(insertModel);
                    // This line is reached only if insert did not throw. Marking success here is
                    // what lets endTransaction commit instead of rolling back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both paths, so a constraint failure from OR ABORT still closes the
                    // transaction before the exception propagates.
                    database.endTransaction();
                }
            }
        }, completion);
    }
}
