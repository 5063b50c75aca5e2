// Stand-in for Google Mobile Ads' internal zzbsn (not served; R8 name kept because app.filter.RenderScriptFilter names it): a JavaScript engine with no script runtime, so calls are dropped.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class zzbsn implements zzbrq {
    @Override
    public void zzl(String function, JSONObject args) {
    }
}
