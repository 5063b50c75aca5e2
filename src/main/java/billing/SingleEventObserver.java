/*
 * Wraps an observer so that it runs only while the paired live event has a pending value.
 */
package billing;

import androidx.lifecycle.Observer;

public final class SingleEventObserver<T> implements Observer<T> {
    public final Observer<? super T> observer;
    public final SingleMediatorLiveEvent<T> liveEvent;

    public SingleEventObserver(SingleMediatorLiveEvent<T> liveEvent, Observer<? super T> observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public void onChanged(T t) {
        // compareAndSet clears the flag atomically, so each value set is delivered at most once
        // across all wrapped observers.
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
