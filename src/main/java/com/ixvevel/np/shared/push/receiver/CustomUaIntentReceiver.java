/*
 * Converts each Urban Airship push into a JSON record holding the message text, plid, deep link
 * ("dl"), source URL ("su"), an unread flag and a time-based uuid. This applies to both background
 * pushes and received pushes. If the push's plid matches the plid stored in app preferences
 * (ignoring case), the record goes to ManageAndDisplayPushService. If they differ, the record is
 * kept in PushStore. The other callbacks do nothing, return false, or defer to the base class.
 */
package com.ixvevel.np.shared.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvevel.np.shared.data.PushStore;
import com.ixvevel.np.shared.prefs.AppPreferences;
import com.ixvevel.np.shared.push.service.ManageAndDisplayPushService;
import com.ixvevel.push.UaIntentReceiver;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomUaIntentReceiver extends UaIntentReceiver {

    @Override
    protected void onBackgroundPush(Context context,PushMessage message) {
        handlePush(context, message);
    }

    @Override
    protected void onPushReceived(Context context,PushMessage message, int notificationId) {
        handlePush(context, message);
    }

    @Override
    protected void onChannelRegistered(Context context, String channelId) {

    }

    @Override
    protected void onChannelRegistrationFailed(Context context) {

    }

    @Override
    protected boolean onNotificationOpened(Context context, PushMessage message, int notificationId) {
        return false;
    }

    @Override
    protected boolean onNotificationActionOpened(Context context, PushMessage message, int notificationId, String url, boolean showOptions) {
        return false;
    }


    @Override
    protected void onNotificationDismissed(Context context, PushMessage message, int notificationId) {
        super.onNotificationDismissed(context, message, notificationId);
    }

    private void handlePush(Context context, PushMessage message) {
        // The values found under keys "^d", "^s" and "^u" supply the "dl" and "su" fields below.
        ActionValue deepLinkValue = message.i().get("^d");
        ActionValue sourceValue = message.i().get("^s");
        ActionValue urlValue = message.i().get("^u");
        try {
            String plid = (String)message.h().get("plid");
            JSONObject pushObject = new JSONObject();
            pushObject.put("message", message.e());
            pushObject.put("plid", plid);
            // A missing deep link is stored as an empty string, so the "dl" key is always present.
            if(deepLinkValue != null) {
                pushObject.put("dl", deepLinkValue.a());
            } else {
                pushObject.put("dl", "");
            }
            // "su" is filled in priority order: the "^s" value, then the "^u" value, then the
            // message's own "su" entry, and otherwise an empty string. Example: if there is no
            // "^s" but "^u" is present, "^u" is used even when an "su" entry also exists.
            if(sourceValue != null) {
                pushObject.put("su", sourceValue.a());
            } else {
                if(urlValue != null) {
                    pushObject.put("su", urlValue.a());
                } else {
                    String su = (String)message.h().get("su");
                    if(TextUtils.isEmpty(su)) {
                        pushObject.put("su", "");
                    } else {
                        pushObject.put("su", su);
                    }
                }
            }
            pushObject.put("isRead", false);
            // The uuid is the receipt time in milliseconds, as a string.
            pushObject.put("uuid", String.valueOf(System.currentTimeMillis()));
            String currentPlid = AppPreferences.getPlid(context);
            // When no plid is stored, the record is neither displayed nor stored. A push with a
            // null plid never matches, so it goes to PushStore.
            if (!TextUtils.isEmpty(currentPlid)) {
                if(currentPlid.equalsIgnoreCase(plid)) {
                    startPushService(context, pushObject);
                } else {
                    PushStore.getInstance(context).store(pushObject);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void startPushService(Context context, JSONObject pushObject) {
        Intent service = new Intent(context, ManageAndDisplayPushService.class);
        // The record is passed as a string extra, so the service has to parse it back into JSON.
        service.putExtra("pushObject", pushObject.toString());
        context.startService(service);
    }
}
