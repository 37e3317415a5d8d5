/*
 * Handles a notification's save action. It collapses system dialogs, builds a story from the
 * intent extras, saves it through SavedStoryManager, shows a toast, and records both an analytics
 * event and a coke event. completeWakefulIntent is called for every intent, including ones with no
 * extras.
 */
package com.ixvevel.np.shared.push.receiver;

import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.widget.Toast;

import com.ixvevel.np.coke.event.CokeEvent;
import com.ixvevel.np.coke.manager.CokeManager;
import com.ixvevel.np.shared.data.SavedStoryManager;
import com.ixvevel.np.shared.npcoke.CokeEventReporter;
import com.ixvevel.np.shared.utils.AnalyticsUtils;
import com.ixvevel.np.shared.utils.StoryUtils;

public class SaveBroadcasterReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasting ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade before the
        // save runs.
        closeSystemDialogs(context);

        if(intent != null
                && intent.getExtras() != null) {
            // The values are read by key: "detail" becomes the story's headline argument, and
            // "headline" only feeds the analytics label.
            String headline = intent.getExtras().getString("detail");
            String storyId = intent.getExtras().getString("id");
            String imageUrl = intent.getExtras().getString("headline");
            // Bundle.getInt returns 0 when "type" is absent.
            int type = intent.getExtras().getInt("type");
            trackSaveHeadline(context, imageUrl);
            String pid = intent.getExtras().getString("pid");
            SavedStoryManager.getInstance(context).save(StoryUtils.build(storyId, headline, type, pid, null, null), null);
            Toast.makeText(context, "Article has been saved successfully", Toast.LENGTH_SHORT).show();
            reportSave(context);
        }
        // This is called even when the intent had no extras, so any wake lock taken for it is
        // released.
        completeWakefulIntent(intent);
    }

    private void reportSave(Context context) {
        CokeEvent event = CokeManager.getInstance().newEvent();
        event.setAction("notification_save").setLabel("notification_bar");
        CokeEventReporter.report(context, event);
    }

    private void closeSystemDialogs(Context context) {
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(it);
    }

    private void trackSaveHeadline(Context context, String imageUrl) {
        // Example: a "headline" extra of "x" gives the label "DL-x". A missing extra gives
        // "DL-null".
        String label = "DL-" + imageUrl;
        AnalyticsUtils.trackEvent(context, "PushNotification", "Save", label, true);
    }
}
