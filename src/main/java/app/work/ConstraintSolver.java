package app.work;

import androidx.work.Logger;

/** The R8 name under which the alarm scheduler logs through WorkManager's Logger. */
public final class ConstraintSolver {
    private ConstraintSolver() {
    }

    /** Logger.tagWithPrefix: the tag prefixed with "WM-" (cut to the platform's length). */
    public static String createTag(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    /** WorkManager's current Logger. */
    public static Logger get() {
        return Logger.get();
    }
}
