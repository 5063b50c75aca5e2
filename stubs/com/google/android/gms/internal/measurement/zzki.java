// Stand-in for protobuf-lite's Internal.EnumVerifier shaded into play-services-measurement (zzki, not served; R8 name kept): tells whether a number is a known enum value.
package com.google.android.gms.internal.measurement;

public interface zzki {
    boolean zza(int number);
}
