package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** The name under which the Java screens call kotlinx.coroutines' `launch` with its default start. */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /**
     * scope.launch(context) { block }: starts block at once (CoroutineStart.DEFAULT) in the scope.
     * defaultsMask is the Kotlin default-argument mask of the compiled call (2: start left out).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
