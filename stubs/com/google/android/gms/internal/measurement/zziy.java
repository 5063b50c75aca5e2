// Stand-in for the protobuf-lite ByteString.ByteIterator shaded into play-services-measurement (zziy, not served; R8 name kept): an iterator that can also hand out the next byte unboxed.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;

public interface zziy extends Iterator {
    byte zza();
}
