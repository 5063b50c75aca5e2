/*
 * One-argument Kotlin function that ignores its argument and returns null; SafeOpenHelper passes
 * the shared INSTANCE to AutoCloser.execute.
 */
package app.task;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreResultFunction extends Lambda implements Function1 {

    public static final IgnoreResultFunction INSTANCE = new IgnoreResultFunction();

    public IgnoreResultFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
