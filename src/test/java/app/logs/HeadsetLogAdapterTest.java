/*
 * Renders HeadsetLogAdapter rows in a laid-out RecyclerView and reads their bindings. The checks
 * cover the title for each headset state code, the icon, and the date text, which is formatted
 * with the "date_format" preference read through SecurityManager. A default pattern applies when
 * the key is unset, and a null date leaves the text empty.
 */
package app.logs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.security.SecurityManager;

import com.crazylegend.vigilante.R;

import databinding.ItemviewLogBinding;

import headset.LogItem;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import viewholder.LogViewHolder;

@RunWith(RobolectricTestRunner.class)
public class HeadsetLogAdapterTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
    /**
     * GregorianCalendar months start at 0, so this is 2 January 2024, 13:04:05 local time.
     */
    private final Date date = new GregorianCalendar(2024, 0, 2, 13, 4, 5).getTime();

    private ItemviewLogBinding[] show(LogItem... items) {
        // SecurityManager reads a test preferences file; the second argument is left null.
        HeadsetLogAdapter adapter = new HeadsetLogAdapter(new SecurityManager(prefs, null));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.submitList(Arrays.asList(items));
        // Measuring and laying out at 400 by 2000 pixels makes the RecyclerView create and bind
        // its rows, so getChildAt can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        ItemviewLogBinding[] rows = new ItemviewLogBinding[items.length];
        // Child i is taken to be item i, which holds while every row fits in the 2000-pixel
        // height.
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((LogViewHolder) list.getChildViewHolder(list.getChildAt(i))).binding;
        }
        return rows;
    }

    @Test
    public void showsTypeTitlesIconAndDateInTheUsersPattern() {
        prefs.edit().putString("date_format", "yyyy-MM-dd HH:mm").commit();
        // Codes 0, 1 and 2 map to their own titles, and any other code, here 7, maps to "Not
        // available".
        ItemviewLogBinding[] rows = show(new LogItem(0, date), new LogItem(1, date), new LogItem(2, date), new LogItem(7, date));
        String[] titles = {"Disconnected", "Connected", "Connected with mic", "Not available"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals("Headset: " + titles[i], rows[i].title.getText().toString());
            assertEquals("2024-01-02 13:04", rows[i].content.getText().toString());
        }
        // The headphones icon is checked on the first row only.
        assertEquals(R.drawable.headphones, shadowOf(rows[0].icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void defaultPatternWhenUnsetAndNullDateLeavesContentEmpty() {
        ItemviewLogBinding[] rows = show(new LogItem(1, date), new LogItem(1, null));
        // With no stored pattern the default includes seconds, unlike the pattern the other test
        // sets; each test gets fresh preferences.
        assertEquals("02.01.2024 13:04:05", rows[0].content.getText().toString());
        assertEquals("", rows[1].content.getText().toString());
    }
}
