/*
 * Receives the interstitial load result for one InterstitialAdHolder, stores the ad in that holder
 * and reports the result to the holder's listener. On success the ad gets the holder's
 * fullScreenContentCallback before the listener hears onAdLoaded, so later show, dismiss and click
 * events reach the same listener.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @NonNull
    public final InterstitialAdHolder owner;

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // Clearing any earlier ad makes isUnloaded return true after a failed reload.
        this.owner.interstitialAd = null;
        BaseFullScreenAd.AdEventListener listener = this.owner.listener;
        if (listener != null) {
            listener.onAdFailedToLoad(adError);
        }
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        this.owner.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(this.owner.fullScreenContentCallback);
        BaseFullScreenAd.AdEventListener listener = this.owner.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public InterstitialLoadCallback(@NonNull InterstitialAdHolder owner) {
        super();
        this.owner = owner;
    }
}
