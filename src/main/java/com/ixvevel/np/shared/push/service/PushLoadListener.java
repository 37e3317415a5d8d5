package com.ixvevel.np.shared.push.service;

import com.ixvevel.np.data.model.source.ConfigSource;
import com.ixvevel.np.shared.manager.AppComponent;

import org.json.JSONObject;

/**
 * Once the publication's title is known, shows the push as its story kind ("type") asks: a photo
 * story as a card, an article as a simple notification, anything else as a text item. Each is keyed
 * by the push uuid, fetches the story by its id and shares the push's link ("su").
 */
class PushLoadListener implements AppComponent.LoadListener {

    private final ManageAndDisplayPushService service;
    private final String message;
    private final String uuid;
    private final String storyId;
    private final String su;
    private final ConfigSource source;
    private final String deepLink;
    private final JSONObject json;

    /**
     * image is the push's own image, which pushes from CustomUaIntentReceiver do not carry.
     */
    PushLoadListener(ManageAndDisplayPushService service, String message, String uuid, String storyId, String su, ConfigSource source, String deepLink, String image, JSONObject json) {
        this.service = service;
        this.message = message;
        this.uuid = uuid;
        this.storyId = storyId;
        this.su = su;
        this.source = source;
        this.deepLink = deepLink;
        this.json = json;
    }

    @Override
    public void onLoaded(String publicationTitle) {
        // "type" is read only after the title has loaded. A missing type falls through to the text
        // notification.
        String type = json.optString("type");
        if ("photo".equals(type)) {
            // su and uuid each appear twice, in the positions showCardNotification takes.
            service.showCardNotification(uuid, su, storyId, message, deepLink, su, uuid, source, publicationTitle);
        } else if ("article".equals(type)) {
            // The simple and text calls pass the same arguments in the same order. Only the kind
            // of notification differs.
            service.showSimpleNotification(uuid, storyId, message, deepLink, su, source, uuid, publicationTitle);
        } else {
            service.showTextNotification(uuid, storyId, message, deepLink, su, source, uuid, publicationTitle);
        }
    }
}
