package xh;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The R8 name of kotlinx.coroutines' default dispatcher object; it holds Dispatchers.Default. */
public final class DefaultDispatcher {
    public final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
}
