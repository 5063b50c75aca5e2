package w7;

/** kotlin.jvm.internal.Intrinsics under the other name the Java files import; the R8 letters are those of {@link lm}. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean b(Object first, Object second) {
        return lm.b(first, second);
    }

    public static void e(Object value) {
        lm.e(value);
    }

    public static void g(Object value, String expression) {
        lm.g(value, expression);
    }

    public static void h(Object value, String name) {
        lm.h(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return lm.b(first, second);
    }

    public static void checkNotNull(Object value) {
        lm.e(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        lm.g(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        lm.h(value, name);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        lm.r(propertyName);
    }
}
