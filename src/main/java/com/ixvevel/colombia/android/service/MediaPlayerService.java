/*
 * Bound service that creates ItemMediaPlayer objects and registers each in a static map keyed by
 * item UID. The static lookup and remove methods work on that map without a binding. The instance
 * field keeps only the most recently created player.
 */
package com.ixvevel.colombia.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.ProgressBar;

import com.ixvevel.colombia.android.internal.Log;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayerService extends Service {
    private static final String TAG = "MediaPlayerService";
    /**
     * Shared by every service instance and null until the first createMediaPlayer call.
     */
    static Map<String, ItemMediaPlayer> mediaPlayers;
    private final IBinder binder = new MediaPlayerBinder(this);
    ItemMediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public final ItemMediaPlayer createMediaPlayer(Context mContext, Uri uri, Item item, ProgressBar progressBar) {
        mediaPlayer = new ItemMediaPlayer(mContext, uri, item, progressBar);
        if (mediaPlayers == null) {
            mediaPlayers = new HashMap<>();
        }
        // The item must be a NativeItem; creating a second player for the same UID replaces the
        // earlier map entry.
        mediaPlayers.put(((NativeItem) item).getUID(), mediaPlayer);

        return mediaPlayer;
    }

    ItemMediaPlayer getMediaPlayer() {
        return mediaPlayer;

    }

    public static ItemMediaPlayer getMediaPlayerByUid(String uid) {
        Log.debug(TAG, "getCurrentMediaPlayer with uid " + uid + "   " + mediaPlayers.get(uid));
        return mediaPlayers.get(uid);

    }

    public static void removeMediaPlayer(String uid) {
        Log.debug(TAG, "removeMediaPlayer with uid " + uid);
        mediaPlayers.remove(uid);

    }
}
