package app.crash;

/** Helper of the crash list screen. */
public final class CrashHelper {
}
