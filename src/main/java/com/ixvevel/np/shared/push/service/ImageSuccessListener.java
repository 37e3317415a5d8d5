package com.ixvevel.np.shared.push.service;

import android.graphics.Bitmap;

import com.ixvevel.np.network.http.request.Request;

/**
 * Posts the notification with the story's image as its large icon.
 */
class ImageSuccessListener implements Request.Listener<Bitmap> {

    private final ManageAndDisplayPushService service;
    private final NotificationData data;

    ImageSuccessListener(ManageAndDisplayPushService service, NotificationData data) {
        this.service = service;
        this.data = data;
    }

    @Override
    public void onResponse(Bitmap image) {
        // The icon is set before posting, so the posted notification carries the image.
        data.a(image);
        service.postNotification(data);
    }
}
