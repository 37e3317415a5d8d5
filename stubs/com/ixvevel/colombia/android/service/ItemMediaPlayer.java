// Stand-in for the Colombia ad SDK's ItemMediaPlayer (the player of a video ad item). The ad SDK is not rebuilt;
// this one hands the video on to android.media.MediaPlayer, preparing it the first time it is started.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvevel.colombia.android.commons.CommonUtil.VideoPauseMode;
import com.ixvevel.colombia.android.internal.Log;

import java.io.IOException;

public class ItemMediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /** Told when the video has played to its end. */
    public interface PlayerListener {
        void showEndOverlay();
    }

    /** Told when the user paused the video. */
    public interface PauseCallback {
        void onPaused();
    }

    public ProgressBar progressBar;
    public View loadingView;
    public VideoPauseMode pauseMode = VideoPauseMode.NOT_STARTED;
    public PlayerListener listener;
    public boolean muted;
    public PauseCallback callback = new PauseCallback() {
        @Override
        public void onPaused() {
            pauseMode = VideoPauseMode.USER_PAUSE;
        }
    };

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean preparing;
    private boolean prepared;
    private boolean startWhenPrepared;

    public ItemMediaPlayer(Context context, Uri uri, Item item, ProgressBar progressBar) {
        this.progressBar = progressBar;
        loadingView = progressBar;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            Log.error("[Colombia]-aos:3.0.26", "Failed to open video " + uri);
        }
    }

    public void start() {
        pauseMode = VideoPauseMode.NONE;
        if (prepared) {
            mediaPlayer.start();
            return;
        }
        startWhenPrepared = true;
        if (!preparing) {
            preparing = true;
            showLoading(View.VISIBLE);
            mediaPlayer.prepareAsync();
        }
    }

    public void replay() {
        if (prepared) {
            mediaPlayer.seekTo(0);
        }
        start();
    }

    public void pause() {
        startWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
        muted = left == 0 && right == 0;
    }

    public void mute() {
        setVolume(0, 0);
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    /** The in-feed controls this asks for belong to the ad views, which are not in this build. */
    public void showControls() {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        prepared = true;
        showLoading(View.GONE);
        if (startWhenPrepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        pauseMode = VideoPauseMode.COMPLETED;
        if (listener != null) {
            listener.showEndOverlay();
        }
    }

    private void showLoading(int visibility) {
        if (loadingView != null) {
            loadingView.setVisibility(visibility);
        }
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }
}
