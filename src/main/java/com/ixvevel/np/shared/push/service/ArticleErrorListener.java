package com.ixvevel.np.shared.push.service;

/**
 * When the article cannot be fetched, the push is shown with what it carried itself.
 */
class ArticleErrorListener extends ErrorListener {

    ArticleErrorListener(ManageAndDisplayPushService service, NotificationData data) {
        // Same as ErrorListener: the data is posted as it was filled before the request.
        super(service, data);
    }
}
