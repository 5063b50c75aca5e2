// Stand-in for Google Mobile Ads' internal zzcge (not served; R8 name kept because app.filter.RenderScriptFilter names it): a callback that receives one value.
package com.google.android.gms.internal.ads;

public interface zzcge {
    void zza(Object value);
}
