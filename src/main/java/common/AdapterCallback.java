package common;

import com.google.android.gms.internal.ads.zzbug;

/**
 * Callback handed back to a mediation adapter after its native ad loaded; it keeps the adapter it
 * reports for.
 */
public final class AdapterCallback {
    public final zzbug adapter;

    public AdapterCallback(zzbug adapter) {
        this.adapter = adapter;
    }
}
