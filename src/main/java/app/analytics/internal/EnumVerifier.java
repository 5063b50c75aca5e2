/*
 * Accepts an int as valid when zzep.zza maps it to any value other than 0. The class holds no
 * state, so a single shared instance serves every caller.
 */
package app.analytics.internal;

import com.google.android.gms.internal.measurement.zzep;
import com.google.android.gms.internal.measurement.zzki;

public final class EnumVerifier implements zzki {
    public static final EnumVerifier INSTANCE = new EnumVerifier();

    @Override
    public final boolean zza(int i) {
        return zzep.zza(i) != 0;
    }
}
