package com.ixvevel.np.shared.push.service;

/**
 * When the feed item cannot be fetched, the push is shown with what it carried itself.
 */
class ShareErrorListener extends ErrorListener {

    ShareErrorListener(ManageAndDisplayPushService service, NotificationData data) {
        super(service, data);
    }
}
