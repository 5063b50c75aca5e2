package th;

import kotlin.text.StringsKt;

/** The R8 name of kotlin.text.StringsKt as the create-folder listener calls it. */
public final class h_2 {
    private h_2() {
    }

    /** StringsKt.contains: whether text contains other (case-sensitive). */
    public static boolean j(String text, String other) {
        return StringsKt.contains(text, other, false);
    }
}
