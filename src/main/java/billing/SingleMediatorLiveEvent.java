package billing;

import android.util.Log;

import androidx.lifecycle.m_2;
import androidx.lifecycle.r;
import androidx.lifecycle.u_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleMediatorLiveEvent<T> extends r<T> {
        public final AtomicBoolean pending = new AtomicBoolean(false);

        @Override
        public void f(m_2 owner, u_2<? super T> observer) {
            // Only warns. The observer is still registered.
            if (e()) {
                Log.w("SingleMediatorLiveEvent", "Multiple observers registered but only one will be notified of changes.");
            }
            // Each observer is wrapped, so it only receives a value while pending is true.
            super.f(owner, new SingleEventObserver<>(this, observer));
        }

        @Override
        public void k(T t) {
            // Set before the value is handed on, so the wrappers find it true.
            pending.set(true);
            super.k(t);
        }
}
