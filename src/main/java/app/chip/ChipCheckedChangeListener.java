/*
 * Forwards a chip's checked-state change to both listeners that the Material Chip keeps in private
 * fields, reading them by reflection on every call. The internal listener receives the chip
 * itself; the public one receives the CompoundButton that fired.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import com.google.android.material.internal.MaterialCheckable;

import java.lang.reflect.Field;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Looked up fresh each time, so listeners set on the chip after this object was built are
        // still reached.
        MaterialCheckable.OnCheckedChangeListener<Chip> delegate = (MaterialCheckable.OnCheckedChangeListener<Chip>) readField("onCheckedChangeListenerInternal");
        if (delegate != null) {
            delegate.onCheckedChanged(this.chip, isChecked);
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) readField("onCheckedChangeListener");
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    /**
     * Reads one of the chip's private listener fields, which Material exposes through no getter.
     */
    private Object readField(String name) {
        try {
            Field field = Chip.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this.chip);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field surfaces here as an unchecked error rather than a silent
            // skip.
            throw new IllegalStateException(e);
        }
    }
}
