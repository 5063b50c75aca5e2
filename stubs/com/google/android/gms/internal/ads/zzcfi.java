// Stand-in for Google Mobile Ads' internal logger zzcfi (not served; R8 name kept because app.task.NativeAdLoadCallback names it): writes to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcfi {
    private static final String TAG = "Ads";

    private zzcfi() {
    }

    /** Warning. */
    public static void zzj(String message) {
        Log.w(TAG, message);
    }

    /** Error with its cause. */
    public static void zzh(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
