package app.crash;

/** Helper of the crash list screen; it holds what it is given. */
public final class CrashHelper {
}
