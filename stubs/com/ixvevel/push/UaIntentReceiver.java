// Stand-in for com.ixvevel.push.UaIntentReceiver, the app's wrapper over Urban Airship's intent
// receiver (push service not served here). It takes the broadcast Urban Airship sends for a received
// push and hands the push to the subclass: onPushReceived when a notification id came with it,
// onBackgroundPush otherwise.
package com.ixvevel.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.push.PushMessage;

public abstract class UaIntentReceiver extends BroadcastReceiver {

    private static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    private static final String EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";
    private static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcasts are dropped; Urban Airship's receiver also passes opened, dismissed and
        // channel broadcasts to the callbacks below.
        if (intent == null || !ACTION_PUSH_RECEIVED.equals(intent.getAction())) {
            return;
        }
        Bundle pushBundle = intent.getBundleExtra(EXTRA_PUSH_MESSAGE_BUNDLE);
        PushMessage message = new PushMessage(pushBundle != null ? pushBundle : new Bundle());
        if (intent.hasExtra(EXTRA_NOTIFICATION_ID)) {
            onPushReceived(context, message, intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1));
        } else {
            onBackgroundPush(context, message);
        }
    }

    protected abstract void onBackgroundPush(Context context, PushMessage message);

    protected abstract void onPushReceived(Context context, PushMessage message, int notificationId);

    protected abstract void onChannelRegistered(Context context, String channelId);

    protected abstract void onChannelRegistrationFailed(Context context);

    protected abstract boolean onNotificationOpened(Context context, PushMessage message, int notificationId);

    protected abstract boolean onNotificationActionOpened(Context context, PushMessage message, int notificationId, String url, boolean showOptions);

    protected void onNotificationDismissed(Context context, PushMessage message, int notificationId) {
    }
}
