// Stand-in for Google Mobile Ads' internal error parcel zze (not served; R8 name kept because AdError.zza() hands it to the internal listener): an AdError's code, message and domain.
package com.google.android.gms.ads.internal.client;

public final class zze {
    private final int code;
    private final String message;
    private final String domain;

    public zze(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
