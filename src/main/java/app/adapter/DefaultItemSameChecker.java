/*
 * Default identity checker for DiffCallback that returns null for every pair, so DiffCallback
 * falls back to equals between the items.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class DefaultItemSameChecker<T> extends Lambda<Boolean> implements Function2<T, T, Boolean> {

    public static final DefaultItemSameChecker<Object> INSTANCE = new DefaultItemSameChecker<>();

    public DefaultItemSameChecker() {
        super(2);
    }

    @Override
    public final Boolean invoke(T oldItem, T newItem) {
        return null;
    }
}
