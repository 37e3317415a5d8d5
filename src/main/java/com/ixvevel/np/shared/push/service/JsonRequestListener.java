package com.ixvevel.np.shared.push.service;

import android.app.PendingIntent;

import com.ixvevel.np.network.http.request.Request;

import org.json.JSONObject;

/**
 * Shows a story fetched as JSON ("headline", "synopsis", "image"): the push's text over the
 * synopsis, the image, a Save action for the story and the given link to share.
 */
class JsonRequestListener implements Request.Listener<JSONObject> {

    private final ManageAndDisplayPushService service;
    private final String storyId;
    private final NotificationData data;
    private final String link;
    private final String message;
    private final int type;
    private final String deepLink;
    private final String uuid;
    private final String appTitle;

    JsonRequestListener(ManageAndDisplayPushService service, String storyId, NotificationData data, String link, String message, int type, String deepLink, String uuid, String appTitle) {
        this.service = service;
        this.storyId = storyId;
        this.data = data;
        this.link = link;
        this.message = message;
        this.type = type;
        this.deepLink = deepLink;
        this.uuid = uuid;
        this.appTitle = appTitle;
    }

    @Override
    public void onResponse(JSONObject story) {
        // optString never returns null, so any missing field goes on as an empty string.
        String image = story.optString("image");
        // The image URL is read once and used for both the Save action and the notification.
        PendingIntent save = service.createSaveIntent(storyId, story.optString("headline"), type, image, uuid);
        // Unlike FeedItemListener, the link is shared as given, with no fallback to the story's
        // URL.
        service.showBitmapNotification(data.a(), image, message, story.optString("synopsis"), deepLink, link, save, appTitle);
    }
}
