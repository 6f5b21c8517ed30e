/*
 * Checks that ChipCheckedChangeListener, written straight into a chip's check-state listener
 * field, keeps a single-selection ChipGroup consistent and still passes the change on to the
 * listener set through setOnCheckedChangeListener.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChipCheckedChangeListenerTest {
    /**
     * Chip reads Material Components theme attributes, so the app context is wrapped in that theme
     * before any chip is built.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);

    /**
     * Makes a checkable chip with the given id and adds it to the group; that id is what
     * getCheckedChipId reports.
     */
    private Chip chip(ChipGroup group, int id) {
        Chip chip = new Chip(context);
        chip.setId(id);
        chip.setCheckable(true);
        group.addView(chip);
        return chip;
    }

    @Test
    public void checkingThroughTheListenerSelectsTheChipInItsGroupAndTellsItsListener() throws Exception {
        ChipGroup group = new ChipGroup(context);
        group.setSingleSelection(true);
        Chip first = chip(group, 1);
        Chip second = chip(group, 2);
        first.setChecked(true);
        List<Boolean> heard = new ArrayList<>();
        // This listener is set first and the reflective write below then replaces the field, so
        // heard only gets an entry if ChipCheckedChangeListener forwards the event.
        second.setOnCheckedChangeListener((button, isChecked) -> heard.add(isChecked));
        // The chip's check-state listener, as the app installs it.
        Field listener = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
        // The field is private in CompoundButton, so it has to be made accessible before it can be
        // set.
        listener.setAccessible(true);
        listener.set(second, new ChipCheckedChangeListener(second));

        // Checking the second chip must move the group's checked id to 2, uncheck the first and
        // reach heard exactly once with true.
        second.setChecked(true);
        assertEquals(2, group.getCheckedChipId());
        assertFalse(first.isChecked());
        assertEquals(List.of(true), heard);
    }
}
