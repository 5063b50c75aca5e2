// Stand-in for Google Mobile Ads' internal zzcga (not served; R8 name kept because app.filter.RenderScriptFilter names it): a future that is completed with a value or failed with an error.
package com.google.android.gms.internal.ads;

public class zzcga {
    private Throwable error;

    /** Fails the future. */
    public void zze(Throwable t) {
        error = t;
    }
}
