package app.billing;

import android.content.Context;

import com.google.android.gms.internal.firebase_auth_api.zztx;
import com.google.android.gms.internal.firebase_auth_api.zzvs;
import com.google.android.gms.internal.firebase_auth_api.zzwy;
import com.google.android.gms.internal.firebase_auth_api.zzyg;
import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfy;
import com.google.android.gms.internal.play_billing.zzfz;
import com.onesignal.OSSubscriptionState;

import org.json.JSONObject;

import autherrors.StatusMapper;
import authflow.AuthResultCallback;

/**
 * One class serves several roles chosen by kind, and primary and secondary hold different types
 * per role. The no-arg constructor sets kind 1, which toString treats as default.
 */
public final class BillingActionHandler implements zzwy {
    public Object secondary;
    // Selects which role this instance plays: 0 billing logger, 2 auth lookup, 3 subscription change.
    public final int kind;
    public Object primary;

    public BillingActionHandler() {
        this.kind = 1;
    }

    public BillingActionHandler(Context context, zzfm clientInfo) {
        this.kind = 0;
        this.primary = new BillingEventSink(context);
        this.secondary = clientInfo;
    }

    public BillingActionHandler(zztx apiClient, zzvs statusCallback) {
        this.kind = 2;
        this.primary = apiClient;
        this.secondary = statusCallback;
    }

    /** Logs a billing event, attaching the client info when present. */
    public void a(zzfb billingEvent) {
        try {
            zzfy builder = zzfz.zzv();
            // The cast only holds for kind 0. Any other kind throws here, is caught below and
            // logged as "Unable to log."
            zzfm info = (zzfm) this.secondary;
            if (info != null) builder.zzk(info);
            builder.zzi(billingEvent);
            ((BillingEventSink) this.primary).log((zzfz) builder.zzc());
        } catch (Throwable unused) {
            // Logging failures, including casts and sink errors, never reach the caller.
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    /** Logs a second kind of billing event, attaching the client info when present. */
    public void b(zzff startVerifyEvent) {
        try {
            zzfy builder = zzfz.zzv();
            zzfm info = (zzfm) this.secondary;
            if (info != null) builder.zzk(info);
            builder.zzj(startVerifyEvent);
            ((BillingEventSink) this.primary).log((zzfz) builder.zzc());
        } catch (Throwable unused) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                JSONObject json = new JSONObject();
                try {
                    json.put("from", ((OSSubscriptionState) this.secondary).b());
                    json.put("to", ((OSSubscriptionState) this.primary).b());
                } catch (Throwable th) { th.printStackTrace(); }
                return json.toString();
            default:
                return super.toString();
        }
    }

    public BillingActionHandler(OSSubscriptionState from, OSSubscriptionState to) {
        this.kind = 3;
        // The order is reversed from the parameters: secondary is "from" and primary is "to",
        // matching toString.
        this.secondary = from;
        this.primary = to;
    }

    /**
     * Only valid for kind 2, where secondary holds the status callback.
     */
    @Override
    public void zza(String encodedStatus) {
        ((zzvs) this.secondary).zzh(StatusMapper.toStatus(encodedStatus));
    }

    @Override
    public void zzb(Object result) {
        zzyq tokenResponse = (zzyq) result;
        String idToken = tokenResponse.zze();
        // The account lookup is keyed by the id token from the token response.
        zzyg accountRequest = new zzyg(idToken);
        ((zztx) this.primary).a.zzg(accountRequest, new AuthResultCallback(this, this, tokenResponse));
    }
}
