package text;

import java.util.List;

import kotlin.text.StringsKt;

/** The name under which the home search calls kotlin.text.StringsKt. */
public final class StringUtils {
    private StringUtils() {
    }

    /** StringsKt.contains: whether text contains other (case-sensitive). */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** StringsKt.split: every part between the delimiters, empty parts included. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
