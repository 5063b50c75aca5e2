package hh;

import fh.CoroutineContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The R8 name of kotlin.coroutines.jvm.internal.SuspendLambda for two-argument coroutine bodies
 * (CoroutineScope receiver plus continuation), written against fh.CoroutineContinuation: the
 * coroutine machinery's create(value, completion) is handed on to the body's create with the
 * completion seen as a CoroutineContinuation.
 */
public abstract class SuspendBlock extends SuspendLambda implements CoroutineContinuation<Object> {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public SuspendBlock(Continuation<?> completion) {
        super(2, (Continuation) completion);
    }

    public abstract CoroutineContinuation<?> create(Object value, CoroutineContinuation<?> completion);

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CoroutineContinuation<?> wrapped = completion instanceof CoroutineContinuation
                ? (CoroutineContinuation<?>) completion : new Completion(completion);
        return (Continuation) create(value, wrapped);
    }

    /** A completion of the coroutine machinery seen as a CoroutineContinuation. */
    private static final class Completion implements CoroutineContinuation<Object> {
        private final Continuation<Object> delegate;

        @SuppressWarnings("unchecked")
        Completion(Continuation<?> delegate) {
            this.delegate = (Continuation<Object>) delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
