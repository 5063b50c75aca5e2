package wh;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/** The R8 name of kotlinx.coroutines' main-dispatcher holder: Dispatchers.Main (the main looper). */
public final class MainDispatcherHolder {
    private MainDispatcherHolder() {
    }

    public static final CoroutineContext dispatcher = Dispatchers.getMain();
}
