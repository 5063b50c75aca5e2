package th;

import kotlin.text.StringsKt;

/** The R8 name of kotlin.text.StringsKt as the alarm receiver calls it. */
public final class f_2 {
    private f_2() {
    }

    /** StringsKt.equals: both null, or equal (ignoring case if asked). */
    public static boolean f(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** A group name in its table-name form (the separator removed), as tables.TableNames.toTableName. */
    public static String h(String name, String separator) {
        return tables.TableNames.toTableName(name, separator);
    }
}
