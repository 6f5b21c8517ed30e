package app.home;

/** Secondary helper of the home screen. */
public final class HomeSecondaryHelper {
}
