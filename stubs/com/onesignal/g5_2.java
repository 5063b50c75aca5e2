// Stand-in for an R8 outline helper that R8 placed in a OneSignal class (com.onesignal.g5_2, not served): it builds a Bundle holding one string.
package com.onesignal;

import android.os.Bundle;

public final class g5_2 {
    private g5_2() {
    }

    /** A new Bundle with value under key. */
    public static Bundle a(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
