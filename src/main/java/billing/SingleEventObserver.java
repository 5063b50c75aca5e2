package billing;

import androidx.lifecycle.u_2;

public final class SingleEventObserver<T> implements u_2<T> {
    public final u_2<? super T> observer;
    public final SingleMediatorLiveEvent<T> liveEvent;

    public SingleEventObserver(SingleMediatorLiveEvent<T> liveEvent, u_2<? super T> observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public void a(T t) {
        // compareAndSet passes one delivery per set value. Later calls find false and are dropped.
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.a(t);
        }
    }
}
