// Stand-in for Google Mobile Ads (not served): an error with code, message and domain.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    /** The error as the internal parcel handed to the mediation listener. */
    public com.google.android.gms.ads.internal.client.zze zza() {
        return new com.google.android.gms.ads.internal.client.zze(code, message, domain);
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
