package lh;

import kotlin.jvm.functions.Function2;

/** The R8 name of kotlin.jvm.functions.Function2 as the compiled coroutine bodies use it. */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
