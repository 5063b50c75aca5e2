/*
 * Creates a single FirebaseAnalytics instance from the application's instance on first request and
 * returns that same instance to every later caller.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.smart.scanner.GlobalApplication;

/** The app's FirebaseAnalytics, created on first use from the application context. */
public final class AnalyticsProvider {
    private static volatile FirebaseAnalytics analytics;

    private AnalyticsProvider() {
    }

    public static FirebaseAnalytics getAnalytics() {
        // Double-checked locking: the volatile field is read once without the lock, then read
        // again inside it, so two threads racing on the first call cannot both create and store an
        // instance.
        FirebaseAnalytics result = analytics;
        if (result == null) {
            synchronized (AnalyticsProvider.class) {
                result = analytics;
                if (result == null) {
                    result = FirebaseAnalytics.getInstance(GlobalApplication.instance);
                    analytics = result;
                }
            }
        }
        return result;
    }
}
