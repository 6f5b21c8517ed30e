/*
 * Holds one screen action as a Room entity for the screenActions table: the time of the action,
 * whether the screen was locked, and a string id that serves as the primary key. The mask
 * constructor fills in defaults, and equals, hashCode and toString all cover the same three
 * fields.
 */
package screen.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

@Entity(tableName = "screenActions")
public final class ScreenModel {
    public final Date screenActionTime;

    public final boolean wasScreenLocked;

    /**
     * Declared non-null for Room, yet the constructors can still store null here, for example the
     * mask constructor when bit 4 is clear.
     */
    @PrimaryKey
    @NonNull
    public final String id;

    private static String randomId() {
        return UUID.randomUUID().toString();
    }

    public ScreenModel(final Date screenActionTime, final boolean wasScreenLocked, final String id) {
        super();
        this.screenActionTime = screenActionTime;
        this.wasScreenLocked = wasScreenLocked;
        this.id = id;
    }

    // Set bits pick defaults: 1 = current time, 2 = not locked, 4 = random id.
    public ScreenModel(final boolean wasScreenLocked, final int defaultMask) {
        // With mask 5 (bits 1 and 4) the result gets the current time, the caller's lock flag and
        // a fresh random id. With mask 0 it keeps only the flag and leaves time and id null.
        this((defaultMask & 1) != 0 ? new Date(System.currentTimeMillis()) : null,
                (defaultMask & 2) != 0 ? false : wasScreenLocked,
                (defaultMask & 4) != 0 ? randomId() : null);
    }

    public ScreenModel() {
        // The value 7 sets all three bits, so this gives the current time, not locked and a random
        // id.
        this(false, 7);
    }

    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenModel)) {
            return false;
        }
        final ScreenModel model = (ScreenModel) other;
        if (!Objects.equals(this.screenActionTime, model.screenActionTime))
            return false;
        if (this.wasScreenLocked != model.wasScreenLocked)
            return false;
        if (!Objects.equals(this.id, model.id))
            return false;
        return true;
    }

    public final int hashCode() {
        int result = Objects.hashCode(this.screenActionTime);
        result = 31 * result + (wasScreenLocked ? 1 : 0);
        result = 31 * result + Objects.hashCode(this.id);
        return result;
    }

    public final String toString() {
        return "ScreenModel(screenActionTime=" + this.screenActionTime + ", wasScreenLocked=" + this.wasScreenLocked + ", id=" + this.id + ")";
    }
}
