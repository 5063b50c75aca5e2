// Stand-in for one generated proto enum of play-services-measurement (zzep, not served; R8 name kept): forNumber after R8 turned the enum into ints, 0 meaning unknown. The enum's values are not part of this project, so no number is known.
package com.google.android.gms.internal.measurement;

public final class zzep {
    private zzep() {
    }

    /** The 1-based constant for number, or 0 when the number is not a value of the enum. */
    public static int zza(int number) {
        return 0;
    }
}
