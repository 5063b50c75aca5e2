package common;

import com.google.android.gms.internal.ads.zzbug;

/**
 * Callback handed back to a mediation adapter after its native ad loaded, made for that adapter.
 * Nothing calls back through it here.
 */
public final class AdapterCallback {
    public AdapterCallback(zzbug adapter) {
    }
}
