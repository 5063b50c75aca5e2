/*
 * Holds one native ad, filled in by its own NativeAdLoadListener, which is created with the
 * holder.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdHolder extends BaseFullScreenAd {

    @NonNull
    public final NativeAdLoadListener loadListener = new NativeAdLoadListener(this);

    @Nullable
    public NativeAd nativeAd;

    public NativeAdHolder(@NonNull String adUnitId) {
        super(adUnitId);
    }
}
