package app.analytics.internal;

import com.google.android.gms.internal.measurement.zzjd;

/**
 * Byte string backed by a whole byte array (protobuf's LiteralByteString). BoundedByteArray
 * narrows it to a prefix of the array.
 */
public class LiteralByteArray extends zzjd {
    public final byte[] bytes;

    public LiteralByteArray(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Size. */
    @Override
    public int zzd() {
        return this.bytes.length;
    }

    /** byteAt; the array's own bounds check applies. */
    public byte zza(int i) {
        return this.bytes[i];
    }

    /** internalByteAt. */
    @Override
    public byte a(int i) {
        return this.bytes[i];
    }

    /** The copied subclass overrides this with an empty body; nothing here needs doing either. */
    public void d() {
    }
}
