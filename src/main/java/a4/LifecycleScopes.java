package a4;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** The R8 name under which the Java screens reach androidx.lifecycle's `lifecycleScope`. */
public final class LifecycleScopes {
    private LifecycleScopes() {
    }

    /** The owner's coroutine scope, cancelled when its lifecycle is destroyed. */
    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
