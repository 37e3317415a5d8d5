package com.ixvevel.np.shared.push.service;

import com.ixvevel.np.network.http.request.Request;

/**
 * When the photo story cannot be fetched, the push is shown with what it carried itself.
 */
class PhotoErrorListener implements Request.ErrorListener {

    private final ManageAndDisplayPushService service;
    private final NotificationData data;

    PhotoErrorListener(ManageAndDisplayPushService service, NotificationData data) {
        this.service = service;
        this.data = data;
    }

    @Override
    public void onErrorResponse(Exception error) {
        service.postNotification(data);
    }
}
