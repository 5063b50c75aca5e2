package app.billing;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/** Where the billing logger (BillingActionHandler kind 0) sends its log events: the system log. */
public final class BillingEventSink {
    private final Context context;

    public BillingEventSink(Context context) {
        this.context = context;
    }

    public void log(JSONObject event) {
        Log.v("BillingLogger", context.getPackageName() + " " + event);
    }
}
