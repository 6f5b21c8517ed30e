package crashes;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The crash reports recorded by the app: the stack trace of every uncaught exception, oldest
 * first. Each is kept in the app's files, so the list outlives the process.
 */
public final class CrashListLive {
    private static volatile List<String> crashList;
    private static File file;
    private static Thread.UncaughtExceptionHandler recorder;

    private CrashListLive() {
    }

    /**
     * The recorded stack traces, or null while none has been recorded.
     */
    public static List<String> getCrashList() {
        return crashList;
    }

    /**
     * Reads back the stack traces kept in the app's files, then records each uncaught exception's
     * stack trace and hands the exception on to the handler that was installed before. A recorder
     * that is already the default handler is not wrapped again.
     */
    public static synchronized void install(final Context context) {
        file = new File(context.getFilesDir(), "crashes");
        crashList = read(file);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (recorder != null && previous == recorder) {
            return;
        }
        recorder = (thread, error) -> {
            record(error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(recorder);
    }

    private static synchronized void record(final Throwable error) {
        final StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        final String text = trace.toString();
        final List<String> list = crashList == null ? new ArrayList<>() : new ArrayList<>(crashList);
        list.add(text);
        crashList = Collections.unmodifiableList(list);
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true))) {
            out.writeInt(bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            // The crash stays in this process's list only.
        }
    }

    /**
     * Each kept trace is its length in bytes followed by its UTF-8 bytes.
     */
    private static List<String> read(final File file) {
        final List<String> list = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            while (in.available() > 0) {
                final byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                list.add(new String(bytes, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // No file yet, or a trace cut off while it was written: keep what was read.
        }
        return list.isEmpty() ? null : Collections.unmodifiableList(list);
    }
}
