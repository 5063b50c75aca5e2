// Stand-in for Google Mobile Ads' UnifiedNativeAdMapper (not served): a mediation adapter's native ad; the app only passes it on.
package com.google.android.gms.ads.mediation;

public class UnifiedNativeAdMapper {
}
