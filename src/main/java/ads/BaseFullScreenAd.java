/*
 * Funnels ad SDK events from two callback objects into one optional AdEventListener. Subclasses
 * attach fullScreenContentCallback to a loaded full-screen ad and adListener to a loader. Each
 * callback reads the listener field when its event fires, so the listener can be set or replaced
 * at any time, and while it is null events are dropped. Both callbacks map their events onto one
 * small set: dismissal and close become onAdDismissed, and showing and impression become
 * onAdShown.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class BaseFullScreenAd {

    /**
     * Read afresh by every callback; null means events are dropped.
     */
    @Nullable
    public BaseFullScreenAd.AdEventListener listener;
    /**
     * Ad unit identifier handed in by subclasses; this class only stores it.
     */
    @NonNull
    public final String adUnitId;

    @NonNull
    public final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Copying the field into a local makes the null check and the call use the same
                // reference, even if the field changes in between.
                AdEventListener listener = BaseFullScreenAd.this.listener;
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                AdEventListener listener = BaseFullScreenAd.this.listener;
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                AdEventListener listener = BaseFullScreenAd.this.listener;
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdClicked() {
                AdEventListener listener = BaseFullScreenAd.this.listener;
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        };

    @NonNull
    public final AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                AdEventListener listener = BaseFullScreenAd.this.listener;
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                AdEventListener listener = BaseFullScreenAd.this.listener;
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdEventListener listener = BaseFullScreenAd.this.listener;
                if (listener != null) {
                    listener.onAdFailedToLoad(loadAdError);
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdImpression() {
                AdEventListener listener = BaseFullScreenAd.this.listener;
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdLoaded() {
                AdEventListener listener = BaseFullScreenAd.this.listener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        };

    public BaseFullScreenAd(@NonNull String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Within this class, only adListener reports onAdFailedToLoad and only
     * fullScreenContentCallback reports onAdFailedToShow.
     */
    public static interface AdEventListener {
        void onAdFailedToLoad(LoadAdError loadAdError);

        void onAdDismissed();

        void onAdLoaded();

        void onAdFailedToShow();

        void onAdShown();

        void onAdClicked();
    }
}
