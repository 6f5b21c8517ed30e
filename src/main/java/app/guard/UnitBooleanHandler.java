/*
 * Shared no-op callback that takes one Boolean and returns Unit; a null or non-Boolean argument
 * throws from the unboxing cast.
 */
package app.guard;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class UnitBooleanHandler extends Lambda implements Function1 {

    public static final UnitBooleanHandler instance = new UnitBooleanHandler();

    public UnitBooleanHandler() {
        super(1);
    }

    // Unboxes the flag and does nothing with it
    @Override
    public final Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        return Unit.INSTANCE;
    }
}
