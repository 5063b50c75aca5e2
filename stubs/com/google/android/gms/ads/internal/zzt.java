// Stand-in for Google Mobile Ads' internal zzt (not served; R8 name kept because app.filter.RenderScriptFilter names it): access to the SDK's shared services, which need no set-up here.
package com.google.android.gms.ads.internal;

public final class zzt {
    private zzt() {
    }

    /** Touches the SDK's shared utilities. */
    public static void zzp() {
    }
}
