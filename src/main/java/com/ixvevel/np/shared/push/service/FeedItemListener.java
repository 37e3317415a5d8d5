package com.ixvevel.np.shared.push.service;

import android.app.PendingIntent;
import android.text.TextUtils;

import com.ixvevel.np.data.model.feed.items.FeedItemRequest;
import com.ixvevel.np.network.http.request.Request;
import com.ixvevel.np.shared.utils.StoryUtils;

/**
 * Shows the fetched feed item: the push's text over the item's synopsis, its image, and a Save
 * action for it. The push's link ("su") is shared, or the item's own when the push has none.
 */
class FeedItemListener implements Request.Listener<FeedItemRequest> {

    private final ManageAndDisplayPushService service;
    private final String su;
    private final NotificationData data;
    private final String message;
    private final String deepLink;
    private final String storyId;
    private final String uuid;
    private final String appTitle;

    FeedItemListener(ManageAndDisplayPushService service, String su, NotificationData data, String message, String deepLink, String storyId, String uuid, String appTitle) {
        this.service = service;
        this.su = su;
        this.data = data;
        this.message = message;
        this.deepLink = deepLink;
        this.storyId = storyId;
        this.uuid = uuid;
        this.appTitle = appTitle;
    }

    @Override
    public void onResponse(FeedItemRequest item) {
        // saveType is called here, so a subclass changes only the stored story type.
        PendingIntent save = service.createSaveIntent(storyId, item.getHeadline(), saveType(), item.getImage(), uuid);
        // A null su and an empty su both fall back to the item's own URL.
        String link = TextUtils.isEmpty(su) ? item.getUrl() : su;
        // The push's message is the text and the item's synopsis is the body. data supplies only
        // the id.
        service.showBitmapNotification(data.a(), item.getImage(), message, item.getSynopsis(), deepLink, link, save, appTitle);
    }

    /**
     * The story type the Save action stores.
     */
    int saveType() {
        return StoryUtils.TYPE_NEWS;
    }
}
