package headset;

import java.util.Date;

/**
 * One headset connection log entry: type 0 disconnected, 1 connected, 2 connected with a
 * microphone, anything else not available; the date may be null.
 */
public final class LogItem {

    public final int type;

    public final Date date;

    public LogItem(int type, Date date) {
        this.type = type;
        this.date = date;
    }
}
