package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import y5.i_2;

/**
 * Check-state listener for a chip. Its internal delegate handling runs first, then the chip's own
 * listener gets the same event.
 */
public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        i_2.a_2<Chip> delegate = this.chip.o;
        if (delegate != null) {
            // The cast throws if the delegate is of a different implementation.
            y5.a_2 checker = (y5.a_2) delegate;
            if (isChecked) {
                y5.b_2 singleSelectionIndicator = checker.a;
                if (singleSelectionIndicator.a(this.chip)) {
                    checker.a.d();
                }
            } else {
                y5.b_2 singleSelectionIndicator2 = checker.a;
                if (singleSelectionIndicator2.e(this.chip, singleSelectionIndicator2.e)) {
                    checker.a.d();
                }
            }
        }
        // The chip's listener is called whether or not a delegate was present.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.n;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
