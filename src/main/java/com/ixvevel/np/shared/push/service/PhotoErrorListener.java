package com.ixvevel.np.shared.push.service;

/**
 * When the photo story cannot be fetched, the push is shown with what it carried itself.
 */
class PhotoErrorListener extends ErrorListener {

    PhotoErrorListener(ManageAndDisplayPushService service, NotificationData data) {
        // Same as ErrorListener: the data is posted unchanged.
        super(service, data);
    }
}
