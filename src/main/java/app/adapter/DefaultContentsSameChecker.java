/*
 * Default content checker for DiffCallback: it returns null for every pair, which makes
 * DiffCallback fall back to equals between the two items.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class DefaultContentsSameChecker<T> extends Lambda<Boolean> implements Function2<T, T, Boolean> {

    public static final DefaultContentsSameChecker<Object> INSTANCE = new DefaultContentsSameChecker<>();

    public DefaultContentsSameChecker() {
        super(2);
    }
    @Override
    public final Boolean invoke(T oldItem, T newItem) {
        return null;
    }
}
