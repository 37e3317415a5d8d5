package com.ixvevel.np.shared.push.service;

import com.ixvevel.np.network.http.request.Request;

/**
 * When the story's image cannot be fetched, the notification is posted without it (with the app
 * icon).
 */
class ImageErrorListener implements Request.ErrorListener {

    private final ManageAndDisplayPushService service;
    private final NotificationData data;

    ImageErrorListener(ManageAndDisplayPushService service, NotificationData data) {
        this.service = service;
        this.data = data;
    }

    @Override
    public void onErrorResponse(Exception error) {
        service.postNotification(data);
    }
}
