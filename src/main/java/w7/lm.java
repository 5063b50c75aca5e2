package w7;

import kotlin.jvm.internal.Intrinsics;

/** The R8 name under which the Java files call kotlin.jvm.internal.Intrinsics; each member hands on to it. */
public final class lm {
    private lm() {
    }

    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void h(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static int j(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static void r(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
