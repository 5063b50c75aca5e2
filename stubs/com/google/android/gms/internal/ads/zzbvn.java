// Stand-in for Google Mobile Ads' internal mediation listener zzbvn (not served; R8 name kept because app.task.NativeAdLoadCallback names it): receives a native ad or the load error.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface zzbvn {
    /** Load failed with a plain message. */
    void zze(String message) throws RemoteException;

    /** Load failed with an error. */
    void zzf(zze error) throws RemoteException;

    /** Native ad loaded. */
    void zzg(zzbve ad) throws RemoteException;
}
