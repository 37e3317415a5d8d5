/*
 * Returned from MediaPlayerService.onBind so bound clients can reach the service instance through
 * getService.
 */
package com.ixvevel.colombia.android.service;

import android.os.Binder;

public final class MediaPlayerBinder extends Binder {
    final MediaPlayerService service;

    public MediaPlayerBinder(final MediaPlayerService service) {
        this.service = service;
    }

    public final MediaPlayerService getService() {
        return service;
    }
}
