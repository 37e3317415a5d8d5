package com.ixvevel.np.shared.push.service;

import com.google.gson.Gson;
import com.ixvevel.np.data.model.feed.items.FeedItemRequest;
import com.ixvevel.np.data.model.source.ConfigSource;
import com.ixvevel.np.network.http.request.Request;

import java.nio.charset.StandardCharsets;

/**
 * Fetches the pushed feed item by its id from the news server, read into the given model class.
 */
class FeedRequestTask extends Request<FeedItemRequest> {

    private final Class<? extends FeedItemRequest> modelClass;

    FeedRequestTask(ManageAndDisplayPushService service, Class<? extends FeedItemRequest> modelClass, String storyId, FeedItemListener listener, ErrorListener errorListener, ConfigSource source) {
        // The URL comes from ConfigSource for this story id.
        super(0, source.getStoryUrl(storyId), listener, errorListener);
        this.modelClass = modelClass;
    }

    @Override
    public FeedItemRequest parse(byte[] body) {
        // The body is decoded as UTF-8 whatever charset the response declares. Gson throws
        // JsonSyntaxException on malformed JSON.
        return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), modelClass);
    }
}
