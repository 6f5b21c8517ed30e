package app.home;

/** Secondary helper of the home screen; it holds what it is given. */
public final class HomeSecondaryHelper {
}
