package app.filter;

/** Helper of the list filter sheet; it holds what it is given. */
public final class ListFilterHelper {
}
