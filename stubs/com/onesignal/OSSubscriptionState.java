// Stand-in for OneSignal (not served): a push subscription state that is never subscribed here.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSSubscriptionState {
    private String userId;
    private String pushToken;
    private boolean pushDisabled;
    private boolean subscribed;

    OSSubscriptionState() {
    }

    /**
     * Fields stay unset here (null ids, false flags), unlike OneSignal's stored subscription.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId != null ? userId : JSONObject.NULL);
            json.put("pushToken", pushToken != null ? pushToken : JSONObject.NULL);
            json.put("isPushDisabled", pushDisabled);
            json.put("isSubscribed", subscribed);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json;
    }
}
