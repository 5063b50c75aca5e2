package bh;

import kotlin.Unit;

/** The R8 name of kotlin.Unit as the compiled coroutine bodies use it; INSTANCE is Unit.INSTANCE. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
