// Stand-in for protobuf-lite's MessageLite shaded into play-services-measurement (zzll, not served; R8 name kept): only used as a type.
package com.google.android.gms.internal.measurement;

public interface zzll {
}
