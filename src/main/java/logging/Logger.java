package logging;

import android.util.Log;

/**
 * Writes messages under one tag; the parts of a message are joined with spaces.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    private static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part);
        }
        return builder.toString();
    }

    public void log(Object... parts) {
        Log.i(tag, join(parts));
    }

    public void debug(Object... parts) {
        Log.d(tag, join(parts));
    }
}
