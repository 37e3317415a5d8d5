package com.ixvevel.np.shared.push.service;

import android.text.TextUtils;

import com.ixvevel.np.core.config.AppConfig;

import org.json.JSONObject;

/**
 * Run by NetworkManager for a push to show. A push whose deep link named a story ("msid") has the
 * story loaded and shown with its content; any other push is shown at once with its own text.
 */
class PushDataFetchTask implements Runnable {

    private final ManageAndDisplayPushService service;
    private final NotificationData data;
    private final String uuid;
    private final String message;
    private final String su;
    private final String deepLink;
    private final JSONObject json;

    PushDataFetchTask(ManageAndDisplayPushService service, NotificationData data, String uuid, String message, String su, String deepLink, JSONObject json) {
        this.service = service;
        this.data = data;
        this.uuid = uuid;
        this.message = message;
        this.su = su;
        this.deepLink = deepLink;
        this.json = json;
    }

    @Override
    public void run() {
        // A missing "msid" gives an empty string, which isEmpty treats as no story.
        String storyId = json.optString("msid");
        if (TextUtils.isEmpty(storyId)) {
            // Keyed by uuid. Share is on, Save is off because there is no story to save, and the
            // notification is not silent.
            data.a(uuid).b(message).e(su).a(service.createLaunchIntent(deepLink, message)).a(true).b(false).c(false);
            service.postNotification(data);
        } else {
            // message, su and deepLink go along, so the story's notification keeps the push's own
            // text and links.
            service.loadRemoteNotification(message, json, AppConfig.c(service).b(), storyId, uuid, su, deepLink, "");
        }
    }
}
