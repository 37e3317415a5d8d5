package com.ixvevel.np.shared.push.service;

/**
 * When the story's image cannot be fetched, the notification is posted without it (with the app
 * icon).
 */
class ImageErrorListener extends ErrorListener {

    ImageErrorListener(ManageAndDisplayPushService service, NotificationData data) {
        // No icon is set, so the data goes out exactly as it stood.
        super(service, data);
    }
}
