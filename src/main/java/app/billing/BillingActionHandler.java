/*
 * Bundles several unrelated roles into one class; the constructor picks the role by setting kind
 * and storing role-specific objects in primary and secondary, which each method casts back on use.
 * A logger instance wraps billing events with optional client info and passes them to a
 * BillingEventSink. An auth instance turns a token response into an id-token request handed to its
 * API client. A subscription-change instance renders its from/to states as JSON in toString. Call
 * only the methods matching the constructor used, since the casts in other roles' methods fail.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSSubscriptionState;

import org.json.JSONObject;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class BillingActionHandler {
    public Object secondary;
    // Selects which role this instance plays: 0 billing logger, 2 auth lookup, 3 subscription change.
    public final int kind;
    public Object primary;

    public BillingActionHandler() {
        // Kind 1 matches no toString branch, so it prints like a plain Object, and primary and
        // secondary stay null.
        this.kind = 1;
    }

    public BillingActionHandler(Context context, JSONObject clientInfo) {
        this.kind = 0;
        this.primary = new BillingEventSink(context);
        this.secondary = clientInfo;
    }

    public BillingActionHandler(BiConsumer<JSONObject, BillingActionHandler> apiClient, Consumer<String> statusCallback) {
        this.kind = 2;
        this.primary = apiClient;
        this.secondary = statusCallback;
    }

    /** Logs a billing event, attaching the client info when present. */
    public void logApiFailure(JSONObject billingEvent) {
        try {
            JSONObject builder = new JSONObject();
            // The catch below covers a failed cast on non-logger instances as well as JSON and
            // sink errors, so logging failures only produce a warning and never reach the caller.
            JSONObject info = (JSONObject) this.secondary;
            if (info != null) builder.put("clientInfo", info);
            builder.put("apiFailure", billingEvent);
            ((BillingEventSink) this.primary).log(builder);
        } catch (Throwable unused) {
            Log.w("BillingLogger", "Unable to log.");
        }
    }

    /** Logs a second kind of billing event, attaching the client info when present. */
    public void logApiSuccess(JSONObject startVerifyEvent) {
        try {
            JSONObject builder = new JSONObject();
            JSONObject info = (JSONObject) this.secondary;
            if (info != null) builder.put("clientInfo", info);
            builder.put("apiSuccess", startVerifyEvent);
            ((BillingEventSink) this.primary).log(builder);
        } catch (Throwable unused) {
            Log.w("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                JSONObject json = new JSONObject();
                try {
                    // The constructor stores "from" in secondary and "to" in primary, so these
                    // pairings must stay crossed; if either call throws, the partly filled object
                    // is still returned.
                    json.put("from", ((OSSubscriptionState) this.secondary).toJSONObject());
                    json.put("to", ((OSSubscriptionState) this.primary).toJSONObject());
                } catch (Throwable th) { th.printStackTrace(); }
                return json.toString();
            default:
                return super.toString();
        }
    }

    public BillingActionHandler(OSSubscriptionState from, OSSubscriptionState to) {
        this.kind = 3;
        this.secondary = from;
        this.primary = to;
    }

    /**
     * Forwards the status string unchanged to the status callback.
     */
    public void onFailure(String encodedStatus) {
        ((Consumer<String>) this.secondary).accept(encodedStatus);
    }

    public void onSuccess(Object result) {
        JSONObject tokenResponse = (JSONObject) result;
        // A missing id_token does not throw, because optString returns a default and the request
        // is still built.
        String idToken = tokenResponse.optString("id_token");
        // The request is sent even if put fails, and this instance is passed along so the API
        // client can call back into onSuccess or onFailure.
        JSONObject accountRequest = new JSONObject();
        try {
            accountRequest.put("idToken", idToken);
        } catch (Throwable th) { th.printStackTrace(); }
        ((BiConsumer<JSONObject, BillingActionHandler>) this.primary).accept(accountRequest, this);
    }
}
