package app.guard;

import n7.k_2;

import x7.l_2;

import app.collections.j_2;

public final class UnitBooleanHandler extends j_2 implements l_2 {

    public static final UnitBooleanHandler instance = new UnitBooleanHandler();

    public UnitBooleanHandler() {
        super(1);
    }

    // Unboxes the flag and does nothing with it
    @Override
    public final Object o(Object value) {
        ((Boolean) value).booleanValue();
        return k_2.a;
    }
}
