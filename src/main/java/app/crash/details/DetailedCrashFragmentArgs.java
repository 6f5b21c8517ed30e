/*
 * Holds the single navigation argument, position, read from a Bundle, with value equality on that
 * int.
 */
package app.crash.details;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class DetailedCrashFragmentArgs implements NavArgs {
    public final int position;

    public DetailedCrashFragmentArgs(int position) {
        this.position = position;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailedCrashFragmentArgs)) {
            return false;
        }
        return this.position == ((DetailedCrashFragmentArgs) other).position;
    }

    @Override
    public String toString() {
        return "DetailedCrashFragmentArgs(position=" + this.position + ')';
    }

    public static final DetailedCrashFragmentArgs fromBundle(Bundle bundle) {
        // Sets the loader before reading so the bundle can unpack its contents with this app's
        // classes.
        bundle.setClassLoader(DetailedCrashFragmentArgs.class.getClassLoader());
        // position has no default: a bundle without the key throws instead of yielding 0, while a
        // present key is read as an int.
        if (bundle.containsKey("position")) {
            return new DetailedCrashFragmentArgs(bundle.getInt("position"));
        }
        throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
}
