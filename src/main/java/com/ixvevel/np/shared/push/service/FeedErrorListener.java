package com.ixvevel.np.shared.push.service;

/**
 * When the feed item cannot be fetched, the push is shown with what it carried itself.
 */
class FeedErrorListener extends ErrorListener {

    FeedErrorListener(ManageAndDisplayPushService service, NotificationData data) {
        // Same as ErrorListener: the data is posted unchanged.
        super(service, data);
    }
}
