package com.ixvevel.np.shared.push.service;

import android.app.PendingIntent;
import android.text.TextUtils;

import com.ixvevel.np.data.model.feed.items.PhotoGalleryRequest;
import com.ixvevel.np.network.http.request.Request;
import com.ixvevel.np.shared.utils.StoryUtils;

/**
 * Shows the fetched photo story: the push's text over the story's synopsis, its image, and a Save
 * action for it. The push's link ("su") is shared, or the story's own when the push has none.
 */
class PhotoRequestListener implements Request.Listener<PhotoGalleryRequest> {

    private final ManageAndDisplayPushService service;
    private final NotificationData data;
    private final String deepLink;
    private final String storyId;
    private final String su;
    private final String uuid;
    private final String appTitle;

    PhotoRequestListener(ManageAndDisplayPushService service, NotificationData data, String deepLink, String storyId, String su, String uuid, String appTitle) {
        this.service = service;
        this.data = data;
        this.deepLink = deepLink;
        this.storyId = storyId;
        this.su = su;
        this.uuid = uuid;
        this.appTitle = appTitle;
    }

    @Override
    public void onResponse(PhotoGalleryRequest photos) {
        // The story is always stored as TYPE_PHOTO, because the type is fixed here, not passed in.
        PendingIntent save = service.createSaveIntent(storyId, photos.getHeadline(), StoryUtils.TYPE_PHOTO, photos.getImage(), uuid);
        // A null su and an empty su both fall back to the story's own URL.
        String link = TextUtils.isEmpty(su) ? photos.getUrl() : su;
        // The text comes from data.b(), so data must hold the push's text before the request is
        // made.
        service.showBitmapNotification(data.a(), photos.getImage(), data.b(), photos.getSynopsis(), deepLink, link, save, appTitle);
    }
}
