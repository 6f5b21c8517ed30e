/*
 * Abstract CursorAdapter base that stores a layout id, a LayoutInflater and one SuggestionsFilter,
 * and returns that same filter from every getFilter call.
 */
package app.suggest;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * A simple {@link CursorAdapter} backed by a {@link Cursor} with the
 * layout convenience
 */
public abstract class LayoutCursorAdapter extends CursorAdapter implements SuggestionsFilter.SuggestionsHost {
    public int layoutId;

    public int cursorLayoutId;

    public LayoutInflater inflater;

    /**
     * Built with this adapter as host; SuggestionsFilter casts its host back to CursorAdapter for
     * queries and cursor swaps.
     */
    private final SuggestionsFilter filter = new SuggestionsFilter(this);

    /**
     * Constructor
     *
     * @param context the context
     */
    @Deprecated
    public LayoutCursorAdapter(Context context, int layoutId) {
        // Starts with no cursor; one arrives when the filter publishes results.
        super(context, null);
        this.layoutId = layoutId;
        // Both ids start out equal.
        this.cursorLayoutId = layoutId;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
