/*
 * Iterates read-only over the f list inside a zzms and casts each element to String. remove always
 * throws.
 */
package app.analytics.internal;

import com.google.android.gms.internal.measurement.zzms;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator delegate;

    public StringIterator(zzms list) {
        delegate = list.f.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // An element that is not a String makes this cast throw a ClassCastException.
        return (String) delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
