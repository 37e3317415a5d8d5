package com.ixvevel.np.shared.push.service;

import com.google.gson.Gson;
import com.ixvevel.np.data.model.feed.items.ArticleRequest;
import com.ixvevel.np.data.model.source.ConfigSource;
import com.ixvevel.np.network.http.request.Request;

import java.nio.charset.StandardCharsets;

/**
 * Fetches the pushed article by its id from the news server, read into the given model class.
 */
class ArticleRequestTask extends Request<ArticleRequest> {

    private final Class<ArticleRequest> modelClass;

    ArticleRequestTask(ManageAndDisplayPushService service, Class<ArticleRequest> modelClass, String storyId, ArticleRequestListener listener, ShareActionCallback errorListener, ConfigSource source) {
        super(0, source.getStoryUrl(storyId), listener, errorListener);
        this.modelClass = modelClass;
    }

    @Override
    public ArticleRequest parse(byte[] body) {
        return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), modelClass);
    }
}
