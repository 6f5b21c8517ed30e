package converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room converter between Date and epoch milliseconds; null maps to null both ways.
 */
public final class DateConverter {
    @TypeConverter
    public Long dateToTimestamp(final Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public Date fromTimestamp(final Long value) {
        return value == null ? null : new Date(value);
    }
}
