// Stand-in for play-services-measurement's internal bundle receiver zzbz (not served; R8 name kept because app.analytics.internal names it): one Bundle is delivered, a caller may wait for it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class zzbz {
    private final CountDownLatch delivered = new CountDownLatch(1);
    private volatile Bundle result;

    /** Delivers the answer (null when there is none) and wakes the waiting caller. */
    public void zzd(Bundle bundle) {
        result = bundle;
        delivered.countDown();
    }

    /** Waits up to timeoutMs for the answer; null when none came in time. */
    public Bundle zzb(long timeoutMs) {
        try {
            delivered.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }
}
