// Stand-in for the Colombia ad SDK's PlaybackControls: the bar over a full-screen video ad with a play/pause
// button, the position and the duration. Its views are made the first time it is shown.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevel.colombia.android.commons.CommonUtil;

import java.util.Locale;

public class PlaybackControls extends LinearLayout {

    public interface ControlListener {
        void play();
        void pause();
        int getDuration();
        int getCurrentPosition();
        boolean isPlaying();
        boolean isReady();
        void close();
        boolean isMuted();
        void mute();
        void showControls();
        void setPauseMode(CommonUtil.VideoPauseMode mode);
        void hideOverlay();
        void restoreClickListener();
        void unmute();
        void showEndOverlay();
        void showPauseOverlay();
    }

    public ControlListener listener;
    public TextView progressView;
    public TextView durationView;
    ImageButton pausePlay;

    /** Message 1 hides the bar. */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setVisibility(View.GONE);
            }
        }
    };

    public PlaybackControls(Context context) {
        super(context);
    }

    public void show() {
        if (pausePlay == null) {
            pausePlay = new ImageButton(getContext());
            pausePlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener.isPlaying()) {
                        listener.pause();
                    } else {
                        listener.play();
                    }
                    updatePausePlay();
                }
            });
            addView(pausePlay);
            progressView = new TextView(getContext());
            addView(progressView);
            durationView = new TextView(getContext());
            addView(durationView);
        }
        setVisibility(View.VISIBLE);
    }

    public void updatePausePlay() {
        if (pausePlay != null) {
            pausePlay.setImageResource(listener.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    public void updateProgress() {
        progressView.setText(time(listener.getCurrentPosition()));
        durationView.setText(time(listener.getDuration()));
    }

    public void refresh() {
        show();
        updatePausePlay();
        updateProgress();
    }

    private static String time(int ms) {
        return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
