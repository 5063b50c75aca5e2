// Stand-in for Google Mobile Ads' internal JavaScript reply listener (not served; named here as app.filter.RenderScriptFilter imports it): holds the call it answers.
package app.ads;

import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzcga;

public class JavascriptResponseListener {
    private final zzbte function;
    private final zzbsg engineReference;
    private final zzcga resultFuture;

    public JavascriptResponseListener(zzbte function, zzbsg engineReference, zzcga resultFuture) {
        this.function = function;
        this.engineReference = engineReference;
        this.resultFuture = resultFuture;
    }
}
