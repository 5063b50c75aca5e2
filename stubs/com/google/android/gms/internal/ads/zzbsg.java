// Stand-in for Google Mobile Ads' internal zzbsg (not served; R8 name kept because app.filter.RenderScriptFilter names it): a reference to a JavaScript engine that is released after a call.
package com.google.android.gms.internal.ads;

public class zzbsg {
    private boolean released;

    /** Releases the engine reference. */
    public void zzb() {
        released = true;
    }
}
