// Stand-in for Google Mobile Ads (not served): a native ad container that keeps its asset views; binding the ad counts as its impression.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    /** No advertiser view is ever registered (the app registers none), so there is none. */
    public View getAdvertiserView() {
        return null;
    }

    /** A blank ad has no media to show in the media view. */
    public void setMediaView(MediaView view) {
    }

    /** Binds the ad to this view, which counts as its impression. */
    public void setNativeAd(NativeAd ad) {
        if (ad != null) {
            ad.recordImpression();
        }
    }
}
