package uh;

import xh.DefaultDispatcher;

/** The R8 name of kotlinx.coroutines' Dispatchers, as the Java screens read it. */
public final class CoroutineDispatchers {
    private CoroutineDispatchers() {
    }

    /** Dispatchers.Default. */
    public static final DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
}
