/*
 * Robolectric tests of BindingListAdapter: a TextAdapter writes "item position/count" into plain
 * TextViews, and the tests lay out a two-item list to check binding text, click debouncing,
 * long-click handling with and without a listener, the null-parent error, and the default diff
 * checkers.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingListAdapterTest {
    static class TextAdapter extends BindingListAdapter<String, ViewBinding> {
        TextAdapter() {
            super((inflater, parent, attach) -> {
                TextView view = new TextView(parent.getContext());
                // The binding's root is the fresh TextView, so each holder gets its own view.
                return () -> view;
            });
        }

        @Override
        public void bindItem(String item, int position, int itemCount, ViewBinding binding, Context ctx) {
            ((TextView) binding.getRoot()).setText(item + " " + position + "/" + itemCount);
        }
    }

    private final List<String> heard = new ArrayList<>();
    private final TextAdapter adapter = new TextAdapter();
    private final RecyclerView list = new RecyclerView(ApplicationProvider.getApplicationContext());

    /**
     * Attaches the adapter, submits a and b, then forces a 400 by 400 measure and layout so both
     * rows exist as children; the first submitList on an empty adapter applies at once.
     */
    private View row(int index) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.submitList(Arrays.asList("a", "b"));
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        return list.getChildAt(index);
    }

    @Test
    public void listsItemsAndDebouncesClicks() {
        adapter.itemClickListener = (position, item, view) -> {
            heard.add(position + item);
            return Unit.INSTANCE;
        };
        // Each row is bound with its position and the item count, so the texts read a 0/2 and b
        // 1/2.
        View second = row(1);
        assertEquals("a 0/2", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("b 1/2", ((TextView) second).getText().toString());
        second.performClick();
        // This second click comes right after the first and is dropped by the debounce, so the
        // listener hears position 1 with item b only once.
        second.performClick();
        assertEquals(Arrays.asList("1b"), heard);
    }

    @Test
    public void longClickIsConsumedWithOrWithoutListener() {
        View first = row(0);
        // With no listener set, a long click is still reported as consumed and returns true.
        assertTrue(first.performLongClick());
        adapter.itemLongClickListener = (position, item, view) -> {
            heard.add(position + item);
            return Unit.INSTANCE;
        };
        // A listener set after the rows were bound still takes effect, so the adapter reads the
        // field at click time; it hears position 0 with item a once.
        assertTrue(first.performLongClick());
        assertEquals(Arrays.asList("0a"), heard);
    }

    @Test
    public void nullParentIsReportedAgainstOnCreateViewHolder() {
        // A null parent fails with a message naming the method and the parameter, and the top
        // frame of the stack trace is onCreateViewHolder itself.
        NullPointerException error = assertThrows(NullPointerException.class, () -> adapter.onCreateViewHolder(null, 0));
        assertEquals("Parameter specified as non-null is null: method app.adapter.BindingListAdapter.onCreateViewHolder, parameter parent",
                error.getMessage());
        assertEquals("onCreateViewHolder", error.getStackTrace()[0].getMethodName());
    }

    @Test
    public void defaultCheckersMatchItemsByEquals() {
        DiffCallback<String> diff = new DiffCallback<>(DefaultItemSameChecker.INSTANCE, DefaultContentsSameChecker.INSTANCE);
        // new String("a") is a distinct object equal to "a", so items match by equals, not
        // identity.
        assertTrue(diff.areItemsTheSame(new String("a"), "a"));
        assertFalse(diff.areContentsTheSame("a", "b"));
        // Two nulls count as the same contents.
        assertTrue(diff.areContentsTheSame(null, null));
    }
}
