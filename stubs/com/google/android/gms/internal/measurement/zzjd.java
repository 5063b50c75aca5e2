// Stand-in for the protobuf-lite ByteString shaded into play-services-measurement (zzjd, not served; R8 name kept because app.analytics.internal names it): only the members the copied pieces call.
package com.google.android.gms.internal.measurement;

public abstract class zzjd {

    /** checkRange: the length end - start, or IndexOutOfBoundsException when [start, end) is not inside size. */
    public static int c(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    /** The byte at index, without a bounds check. */
    public abstract byte a(int index);

    /** The number of bytes. */
    public abstract int zzd();
}
