/*
 * Runs the host adapter's query for a constraint on the filter's worker thread and hands the
 * resulting cursor back to that adapter on the UI thread. The host must be a CursorAdapter, since
 * every method casts it to one; SuggestionsHost itself declares nothing.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * The filter used to perform queries
 */
public final class SuggestionsFilter extends Filter {
    public SuggestionsHost host;

    public SuggestionsFilter(SuggestionsHost host) {
        super();
        this.host = host;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return ((CursorAdapter) host).convertToString((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        CursorAdapter adapter = (CursorAdapter) host;
        Cursor cursor = null;
        // A null constraint is queried as the empty string.
        if (constraint == null) {
            constraint = "";
        }
        try {
            cursor = adapter.runQueryOnBackgroundThread(constraint.toString());
            if (cursor != null) {
                // Ensure the cursor window is filled
                cursor.getCount();
            }
        } catch (RuntimeException e) {
            // A failing query is logged and reported as zero results instead of propagating.
            Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            cursor = null;
        }
        final FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        final Cursor oldCursor = ((CursorAdapter) host).getCursor();
        // Null results keep the current cursor; a new cursor goes through changeCursor, which
        // closes the old one.
        if (results.values != null && results.values != oldCursor) {
            ((CursorAdapter) host).changeCursor((Cursor) results.values);
        }
    }

    public interface SuggestionsHost {

    }
}
