/*
 * Google Mobile Ads mediation load callback that relays an adapter's result to a zzbvn listener. A
 * loaded mapper is wrapped in zzbve for the listener, and an AdapterCallback bound to the adapter
 * is returned; a null mapper or a failure reaches the listener as an error instead. A
 * RemoteException from the listener is caught and handed to zzcfi.zzh.
 */
package app.task;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzbve;
import com.google.android.gms.internal.ads.zzbvn;
import com.google.android.gms.internal.ads.zzcfi;

import common.AdapterCallback;

public final class NativeAdLoadCallback implements MediationAdLoadCallback {
    /**
     * Both fields are typed Object and cast back on each use; the constructor accepts only a zzbug
     * adapter and a zzbvn listener.
     */
    public final Object adapter;
    public final Object listener;

    public NativeAdLoadCallback(zzbvn listener, zzbug adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final Object onSuccess(Object obj) {
        AdapterCallback callback;
        UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
        // A null mapper counts as a failure: the listener gets an error string, and the caller
        // receives null instead of a callback.
        if (unifiedNativeAdMapper == null) {
            zzcfi.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((zzbvn) this.listener).zze("Adapter returned null.");
            } catch (RemoteException e) {
                zzcfi.zzh("", e);
            }
            callback = null;
        } else {
            try {
                ((zzbvn) this.listener).zzg(new zzbve(unifiedNativeAdMapper));
            } catch (RemoteException e) {
                zzcfi.zzh("", e);
            }
            callback = new AdapterCallback((zzbug) this.adapter);
        }
        return callback;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(String message) {
        // The String overload wraps the message in an AdError with code 0 and domain "undefined",
        // so both failure paths reach the listener the same way.
        onFailure(new AdError(0, message, "undefined"));
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(AdError adError) {
        // Only adError.zza() is passed on; a RemoteException goes to zzcfi.zzh rather than being
        // thrown back.
        try {
            ((zzbvn) this.listener).zzf(adError.zza());
        } catch (RemoteException e) {
            zzcfi.zzh("", e);
        }
    }
}
