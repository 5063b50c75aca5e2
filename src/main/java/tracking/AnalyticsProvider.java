package tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The name under which the alarm receiver reaches analytics.AnalyticsProvider. */
public final class AnalyticsProvider {
    private AnalyticsProvider() {
    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics.AnalyticsProvider.getAnalytics();
    }
}
