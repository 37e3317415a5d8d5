package com.ixvevel.np.shared.push.service;

import com.ixvevel.np.data.model.feed.items.ArticleRequest;
import com.ixvevel.np.data.model.source.ConfigSource;

/**
 * Fetches the pushed article by its id as FeedRequestTask fetches a feed item.
 */
class ArticleRequestTask extends FeedRequestTask {

    ArticleRequestTask(ManageAndDisplayPushService service, Class<ArticleRequest> modelClass, String storyId, ArticleRequestListener listener, ArticleErrorListener errorListener, ConfigSource source) {
        // Class<ArticleRequest> is accepted here only because ArticleRequest is a FeedItemRequest.
        // Gson builds that subtype.
        super(service, modelClass, storyId, listener, errorListener, source);
    }
}
