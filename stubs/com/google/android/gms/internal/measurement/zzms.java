// Stand-in for protobuf-lite's UnmodifiableLazyStringList shaded into play-services-measurement (zzms, not served; R8 name kept): a read-only view whose wrapped list is f.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class zzms {
    public final List f;

    zzms(List list) {
        this.f = list;
    }
}
