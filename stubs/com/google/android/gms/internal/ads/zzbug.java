// Stand-in for Google Mobile Ads' internal mediation adapter handle zzbug (not served; R8 name kept because app.task.NativeAdLoadCallback names it): only passed around.
package com.google.android.gms.internal.ads;

public interface zzbug {
}
