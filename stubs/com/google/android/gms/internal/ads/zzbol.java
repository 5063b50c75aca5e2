// Stand-in for Google Mobile Ads' internal zzbol (not served; R8 name kept because app.filter.RenderScriptFilter names it): the registry of listeners that wait for JavaScript replies, by request id.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class zzbol {
    public static final zzbol zzo = new zzbol();

    private final Map<String, Object> listeners = new HashMap<>();

    /** Registers the listener for replies carrying the given id. */
    public synchronized void zzc(String id, Object listener) {
        listeners.put(id, listener);
    }
}
