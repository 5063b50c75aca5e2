// Stand-in for Google Mobile Ads' internal zzbte (not served; R8 name kept because app.filter.RenderScriptFilter names it): a JavaScript function (its name d) with the converter b of its argument.
package com.google.android.gms.internal.ads;

public class zzbte {
    /** Turns the call's input into the JSON value passed as "args". */
    public final Converter b;
    /** Name of the JavaScript function. */
    public final String d;

    zzbte(Converter b, String d) {
        this.b = b;
        this.d = d;
    }

    public interface Converter {
        Object zzb(Object input) throws Exception;
    }
}
