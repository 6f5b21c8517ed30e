package crashes;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The crash reports recorded in this process: the stack trace of every uncaught exception, oldest
 * first.
 */
public final class CrashListLive {
    private static volatile List<String> crashList;

    private CrashListLive() {
    }

    /**
     * The recorded stack traces, or null while none has been recorded.
     */
    public static List<String> getCrashList() {
        return crashList;
    }

    /**
     * Records each uncaught exception's stack trace, then hands the exception on to the handler
     * that was installed before.
     */
    public static void install() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            record(error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    private static synchronized void record(final Throwable error) {
        final StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        final List<String> list = crashList == null ? new ArrayList<>() : new ArrayList<>(crashList);
        list.add(trace.toString());
        crashList = Collections.unmodifiableList(list);
    }
}
