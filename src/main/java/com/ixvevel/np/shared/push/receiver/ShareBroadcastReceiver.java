/*
 * Handles a notification's share action. It collapses system dialogs, logs an analytics event,
 * opens a system chooser with the subject and text taken from the intent extras, and reports a
 * coke event. Intents with no extras only close the dialogs.
 */
package com.ixvevel.np.shared.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvevel.np.coke.event.CokeEvent;
import com.ixvevel.np.coke.manager.CokeManager;
import com.ixvevel.np.shared.npcoke.CokeEventReporter;
import com.ixvevel.np.shared.utils.AnalyticsUtils;

public class ShareBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        closeSystemDialogs(context);

        if(intent != null
                && intent.getExtras() != null) {
            String headline = intent.getExtras().getString("headline");
            // The "type" extra is used as the source part of the analytics label.
            trackShare(context, intent.getExtras().getString("type"), headline);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, intent.getExtras().getString(Intent.EXTRA_SUBJECT));
            shareIntent.putExtra(Intent.EXTRA_TEXT, intent.getExtras().getString(Intent.EXTRA_TEXT));
            // The headline is also copied onto the outgoing intent under the same key.
            shareIntent.putExtra("headline", headline);
            Intent sharingIntent= Intent.createChooser(shareIntent, "Share....");
            // FLAG_ACTIVITY_NEW_TASK is required because the chooser is started from a receiver's
            // context, which is not an activity.
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(sharingIntent);

            reportShare(context);
        }
    }

    private void reportShare(Context context) {
        CokeEvent event = CokeManager.getInstance().newEvent();
        event.setAction("notification_share").setLabel("notification_bar");
        CokeEventReporter.report(context, event);
    }

    private void closeSystemDialogs(Context context) {
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(it);
    }

    private void trackShare(Context context, String source, String headline) {
        // Example: source "breaking" and headline "Title" give "breaking-Title". A missing value
        // shows up as "null".
        String label = source + "-" + headline;
        AnalyticsUtils.trackEvent(context, "PushNotification", "Share", label, true);
    }
}
