/*
 * Holds one interstitial ad, which InterstitialLoadCallback sets or clears, and shows it only when
 * one is present.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdHolder extends BaseFullScreenAd {

    @Nullable
    public InterstitialAd interstitialAd;

    public InterstitialAdHolder(@NonNull String adUnitId) {
        super(adUnitId);
    }

    public final boolean isUnloaded() {
        return this.interstitialAd == null;
    }

    public final void show(@NonNull Activity activity) {
        InterstitialAd ad = this.interstitialAd;
        // Does nothing when no ad has loaded or the last load failed.
        if (ad != null) {
            ad.show(activity);
        }

    }
}
