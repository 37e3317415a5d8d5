package com.ixvevel.np.shared.push.service;

import com.google.gson.Gson;
import com.ixvevel.np.data.model.feed.items.PhotoGalleryRequest;
import com.ixvevel.np.data.model.source.ConfigSource;
import com.ixvevel.np.network.http.request.Request;

import java.nio.charset.StandardCharsets;

/**
 * Fetches the pushed photo story by its id from the news server, read into the given model class.
 */
class PhotoRequestTask extends Request<PhotoGalleryRequest> {

    private final Class<PhotoGalleryRequest> modelClass;

    PhotoRequestTask(ManageAndDisplayPushService service, Class<PhotoGalleryRequest> modelClass, String storyId, PhotoRequestListener listener, PhotoErrorListener errorListener, ConfigSource source) {
        // The URL comes from ConfigSource for this story id.
        super(0, source.getStoryUrl(storyId), listener, errorListener);
        this.modelClass = modelClass;
    }

    @Override
    public PhotoGalleryRequest parse(byte[] body) {
        // The body is decoded as UTF-8 whatever charset the response declares. Gson throws
        // JsonSyntaxException on malformed JSON.
        return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), modelClass);
    }
}
