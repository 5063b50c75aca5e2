/*
 * Mediator live data that hands each value to only one observer. setValue raises the shared
 * pending flag before dispatch, and observe wraps every observer in a SingleEventObserver that
 * consumes the flag. As a result, only the first wrapped observer to run sees each value.
 * LiveData's postValue ends in setValue, so posted values raise the flag as well.
 */
package billing;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleMediatorLiveEvent<T> extends MediatorLiveData<T> {
        public final AtomicBoolean pending = new AtomicBoolean(false);

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            // A second observer only triggers a warning. It is still added, but it misses any
            // value the first observer has already consumed.
            if (hasActiveObservers()) {
                Log.w("SingleMediatorLiveEvent", "Multiple observers registered but only one will be notified of changes.");
            }
            super.observe(owner, new SingleEventObserver<>(this, observer));
        }

        @Override
        public void setValue(T t) {
            pending.set(true);
            super.setValue(t);
        }
}
