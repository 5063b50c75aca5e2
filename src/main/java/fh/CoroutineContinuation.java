package fh;

import kotlin.coroutines.Continuation;

/** The R8 name of kotlin.coroutines.Continuation as the compiled coroutine bodies use it. */
public interface CoroutineContinuation<T> extends Continuation<T> {
}
