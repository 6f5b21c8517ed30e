package app.adapter;

import x7.p_2;

import app.collections.j_2;

public final class DefaultItemSameChecker<T> extends j_2 implements p_2<T, T, Boolean> {

    public static final DefaultItemSameChecker<Object> INSTANCE = new DefaultItemSameChecker<>();

    public DefaultItemSameChecker() {
        super(2);
    }

    @Override
    public final Boolean l(T oldItem, T newItem) {
        // Returning null makes DiffCallback fall back to equals between the items.
        return null;
    }
}
