package tracking;

import android.os.Bundle;

import analytics.AnalyticsProvider;

/**
 * Logs ad life-cycle events (request, loaded, show, click) and subscription plan choices to
 * analytics. Each ad event carries the ad format ("int", "native", "banner"), the placement
 * (e.g. "int_splash") and the ad unit id.
 */
public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    public void logAdRequest(String adType, String placement, String unitId) {
        logAd("ad_request", adType, placement, unitId);
    }

    public void logAdLoaded(String adType, String placement, String unitId) {
        logAd("ad_loaded", adType, placement, unitId);
    }

    public void logAdShow(String adType, String placement, String unitId) {
        logAd("ad_show", adType, placement, unitId);
    }

    public void logAdClick(String adType, String placement, String unitId) {
        logAd("ad_click", adType, placement, unitId);
    }

    /** A plan chosen on the subscription screen ("monthly", "yearly", "life_time"). */
    public void track(String plan) {
        Bundle bundle = new Bundle();
        bundle.putString("type", plan);
        AnalyticsProvider.getAnalytics().logEvent("premium_plan_select", bundle);
    }

    private static void logAd(String event, String adType, String placement, String unitId) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", adType);
        bundle.putString("position", placement);
        bundle.putString("unit_id", unitId);
        AnalyticsProvider.getAnalytics().logEvent(event, bundle);
    }
}
