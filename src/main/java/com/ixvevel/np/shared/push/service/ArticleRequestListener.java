package com.ixvevel.np.shared.push.service;

import com.ixvevel.np.shared.utils.StoryUtils;

/**
 * Shows the fetched article as FeedItemListener shows a feed item, its Save action storing an
 * article.
 */
class ArticleRequestListener extends FeedItemListener {

    ArticleRequestListener(ManageAndDisplayPushService service, String message, NotificationData data, String su, String deepLink, String storyId, String uuid, String appTitle) {
        // The arguments are reordered for the superclass: su moves ahead of data and message.
        super(service, su, data, message, deepLink, storyId, uuid, appTitle);
    }

    @Override
    int saveType() {
        return StoryUtils.TYPE_ARTICLE;
    }
}
