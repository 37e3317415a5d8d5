package com.ixvevel.np.shared.push.service;

import android.app.PendingIntent;
import android.text.TextUtils;

import com.ixvevel.np.data.model.feed.items.ArticleRequest;
import com.ixvevel.np.network.http.request.Request;
import com.ixvevel.np.shared.utils.StoryUtils;

/**
 * Shows the fetched article: the push's text over the article's synopsis, its image, and a Save
 * action for it. The push's link ("su") is shared, or the article's own when the push has none.
 */
class ArticleRequestListener implements Request.Listener<ArticleRequest> {

    private final ManageAndDisplayPushService service;
    private final String message;
    private final NotificationData data;
    private final String su;
    private final String deepLink;
    private final String storyId;
    private final String uuid;
    private final String appTitle;

    ArticleRequestListener(ManageAndDisplayPushService service, String message, NotificationData data, String su, String deepLink, String storyId, String uuid, String appTitle) {
        this.service = service;
        this.message = message;
        this.data = data;
        this.su = su;
        this.deepLink = deepLink;
        this.storyId = storyId;
        this.uuid = uuid;
        this.appTitle = appTitle;
    }

    @Override
    public void onResponse(ArticleRequest article) {
        PendingIntent save = service.createSaveIntent(storyId, article.getHeadline(), StoryUtils.TYPE_ARTICLE, article.getImage(), uuid);
        String link = TextUtils.isEmpty(su) ? article.getUrl() : su;
        service.showBitmapNotification(data.a(), article.getImage(), message, article.getSynopsis(), deepLink, link, save, appTitle);
    }
}
