package app.filter;

/** Helper of the list filter sheet. */
public final class ListFilterHelper {
}
