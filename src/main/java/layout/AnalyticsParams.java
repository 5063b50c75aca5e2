package layout;

import android.os.Bundle;

import java.util.TimeZone;

/**
 * Common parameters of the app's analytics events.
 */
public final class AnalyticsParams {
    private AnalyticsParams() {
    }

    /**
     * Puts the two given key/value pairs (the event's channel and app version) into the bundle and
     * returns the device's time-zone id, which callers store as the event's "region".
     */
    public static String putAndGetRegion(Bundle bundle, String key1, String value1, String key2, String value2) {
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return TimeZone.getDefault().getID();
    }
}
