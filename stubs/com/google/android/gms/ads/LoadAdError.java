// Stand-in for Google Mobile Ads (not served): the error a failed load reports (loads never fail here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
