package app.adapter;

import x7.p_2;

import app.collections.j_2;

public final class DefaultContentsSameChecker<T> extends j_2 implements p_2<T, T, Boolean> {

    public static final DefaultContentsSameChecker<Object> INSTANCE = new DefaultContentsSameChecker<>();

    public DefaultContentsSameChecker() {
        super(2);
    }
    @Override
    public final Boolean l(T oldItem, T newItem) {
        // Returning null makes DiffCallback compare the new item with the old using equals.
        return null;
    }
}
