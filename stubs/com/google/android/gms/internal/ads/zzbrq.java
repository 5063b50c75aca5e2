// Stand-in for Google Mobile Ads' internal zzbrq (not served; R8 name kept because app.filter.RenderScriptFilter names it): a JavaScript engine.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface zzbrq {
    /** Invokes the named JavaScript function with the arguments. */
    void zzl(String function, JSONObject args);
}
