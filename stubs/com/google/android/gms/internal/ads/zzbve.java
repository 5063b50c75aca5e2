// Stand-in for Google Mobile Ads' internal native-ad wrapper zzbve (not served; R8 name kept because app.task.NativeAdLoadCallback names it): carries an adapter's native ad to the listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class zzbve {
    private final UnifiedNativeAdMapper mapper;

    public zzbve(UnifiedNativeAdMapper mapper) {
        this.mapper = mapper;
    }
}
