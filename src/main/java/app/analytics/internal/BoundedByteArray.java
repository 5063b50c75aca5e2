/*
 * Views a byte array through a fixed logical length that may be shorter than the array. zzd
 * reports that length, zza reads one byte with bounds checks against it, and a reads directly with
 * no check against the length.
 */
package app.analytics.internal;

import com.google.android.gms.internal.measurement.zzjd;

public final class BoundedByteArray extends LiteralByteArray {
    public final int length;

    @Override
    public final int zzd() {
        return this.length;
    }

    @Override
    public final byte zza(int i) {
        int size = this.length;
        // A single test covers both bounds, because the OR is negative whenever i is negative or
        // i+1 exceeds size. With size 4 and i 4, -1|4 is -1, so the read falls through to the
        // exceptions.
        if (((size - (i + 1)) | i) >= 0) {
            return this.bytes[i];
        }
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException("Index < 0: " + i);
        }
        throw new ArrayIndexOutOfBoundsException("Index > length: " + i + ", " + size);
    }

    @Override
    public final byte a(int i) {
        return this.bytes[i];
    }

    public BoundedByteArray(byte[] bytes, int length) {
        super(bytes);
        zzjd.c(0, length, bytes.length);
        this.length = length;
    }

    @Override
    public final void d() {
    }
}
