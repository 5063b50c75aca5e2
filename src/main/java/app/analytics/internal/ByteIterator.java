/*
 * Walks the bytes of a zzjd buffer from index 0 up to the size that buffer.zzd() reported at
 * construction, reading each one with the buffer's a method. hasNext and zza share the position
 * counter, next boxes the byte returned by zza, and removal is refused.
 */
package app.analytics.internal;

import com.google.android.gms.internal.measurement.zziy;
import com.google.android.gms.internal.measurement.zzjd;

import java.util.NoSuchElementException;

public final class ByteIterator implements zziy {
    public final zzjd buffer;
    /**
     * Index of the next byte to return; only zza advances it.
     */
    public int position;
    /**
     * Captured once in the constructor, so the iteration range does not follow any later change to
     * the buffer.
     */
    public final int limit;

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final byte zza() {
        int i = this.position;
        // The check is made here because a, as in BoundedByteArray, may read without checking the
        // length.
        if (i >= this.limit) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.buffer.a(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        return zza();
    }

    public ByteIterator(zzjd buffer) {
        this.buffer = buffer;
        this.position = 0;
        this.limit = buffer.zzd();
    }
}
