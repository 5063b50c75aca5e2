/*
 * Stores each native ad that is delivered in its owner holder, replacing any earlier one, then
 * signals onAdLoaded to the owner's listener if one is set.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdHolder owner;

    public NativeAdLoadListener(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        owner.nativeAd = nativeAd;
        BaseFullScreenAd.AdEventListener listener = owner.listener;

        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
