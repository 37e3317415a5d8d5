/*
 * Full-screen video screen that binds to MediaPlayerService, takes the player it holds and draws
 * that player onto a TextureView surface. Playback starts only once both the service connection
 * and the surface exist; each of the two callbacks calls resumePlayback, and its null guard lets
 * only the later one through. The activity is also the listener for PlaybackControls, passing
 * play, pause, mute and position calls to the player. As the player's listener it shows pause and
 * end overlays, which use a centred play icon and move the CTA button. Leaving through back or
 * destroy detaches from the player, unbinds, abandons audio focus and unregisters the tracker, and
 * the released flag keeps that from running twice.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.commons.CommonUtil.VideoPauseMode;
import com.ixvevel.colombia.android.internal.Utils.StringUtil;

@TargetApi(16)
public class VideoActivity extends Activity implements TextureView.SurfaceTextureListener, PlaybackControls.ControlListener, ItemMediaPlayer.PlayerListener {

	/**
	 * The activity itself, kept for resource lookups and the CommonUtil helpers.
	 */
	Context context;


	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected.
	 */
	MediaPlayerService playerService;


	private Uri dataUri;
	/**
	 * Read from the launching intent. It must be non-null, because initCtaButton calls getCtaText
	 * on it during onCreate.
	 */
	Item item;
	private String ctaUrl;

	/**
	 * Taken from the service, so it can outlive this screen. It is null until the service connects
	 * and again after onBackPressed.
	 */
	ItemMediaPlayer player;


	TextureView textureView;
	/**
	 * Wraps the TextureView's SurfaceTexture. resumePlayback does nothing while this is null.
	 */
	private Surface surface;

	//full screen root layout.
	FrameLayout rootLayout;

	//custom playback controls
	PlaybackControls controls;
	private ProgressBar progressBar;


	//cta button.
	private Button ctaButton;

	//play icon.
	private ImageView playIcon;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs later inside
		// initViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		context = this;

		// The audio manager and focus listener must exist before resumePlayback, which requests
		// focus with them.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		focusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
			}
		};


		dataUri = getIntent().getData();
		item = (Item) getIntent().getSerializableExtra("item");
		ctaUrl = getIntent().getStringExtra("ctaurl");


		//bind player service.

		Intent intent = new Intent();
		intent.setClass(VideoActivity.this, MediaPlayerService.class);
		// BIND_AUTO_CREATE starts the service if needed. The connection's callback later takes the
		// player and tries to resume.
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

		//initialize the views on the UI.
		initViews();

		//initialize the controls.
		initControls();

		adTracker = new AdTracker() {
			@Override
			public void fire(String url) {
			}
		};
		// Registered here and unregistered in onBackPressed, or in onDestroy when back was not
		// used.
		adTracker.register(context);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Skipped until a player is bound. The view is reset to fill the parent first, then fitted
		// to the video for the new orientation.
		if(player != null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			textureView.setLayoutParams(params);
			CommonUtil.fitVideoToScreen(context, textureView, player, null);
		}
	}

	private void initViews() {
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(rootLayout,layoutParams);

		// With attachToRoot true, inflate returns rootLayout, so the progress bar is looked up
		// among rootLayout's children.
		progressBar = (ProgressBar) LayoutInflater.from(context)
		                                          .inflate(R.layout.full_screen_progress_bar, rootLayout, true)
		                                          .findViewById(R.id.fsProgress);

		textureView = new TextureView(this);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;

		textureView.setLayoutParams(params);

		textureView.setSurfaceTextureListener(this);

		controls = new PlaybackControls(this);
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		p.gravity = Gravity.BOTTOM;
		p.bottomMargin = CommonUtil.dpToPxScaled(10, context);
		p.leftMargin = CommonUtil.dpToPxScaled(10, context);
		controls.setLayoutParams(p);

		rootLayout.addView(controls);

		// FrameLayout draws later children on top, so the texture view covers the controls until
		// something is brought to the front.
		rootLayout.addView(textureView);

		initCtaButton();


		playIcon = new ImageView(context);
		playIcon.setBackgroundColor(Color.LTGRAY);
		playIcon.setBackgroundResource(R.drawable.bigplay);
		FrameLayout.LayoutParams playIconParams = new FrameLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.pause_icon_size), (int)context.getResources().getDimension(R.dimen.pause_icon_size));
		playIconParams.gravity = Gravity.CENTER;
		// Hidden until showPlayOverlay makes it visible.
		playIcon.setVisibility(View.GONE);
		rootLayout.addView(playIcon, playIconParams);

		// A tap anywhere on the background refreshes the playback controls.
		rootLayout.setOnClickListener(rootClickListener);

	}

	private void initCtaButton() {
		ctaButton = new Button(context);
		ctaButton.setBackgroundColor(getResources().getColor(R.color.transparent_color));
		ctaButton.setTextColor(getResources().getColor(R.color.color_white));
		ctaButton.setTextSize(14);
		String ctaText = item.getCtaText();

		// The button is hidden if either the text or the URL is empty. It is still added to the
		// layout so that overlays can move it.
		if(StringUtil.isEmpty(ctaText) || StringUtil.isEmpty(ctaUrl)) {
			ctaButton.setVisibility(View.GONE);
		}else {
			ctaButton.setText(ctaText);
		}

		FrameLayout.LayoutParams ctaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ctaParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		ctaParams.topMargin = (int) context.getResources().getDimension(R.dimen.cta_pause_margin_top);
		rootLayout.addView(ctaButton, ctaParams);
		/* Handles the click on cta button.*/
		ctaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a network connection the tap does nothing.
				if(!CommonUtil.checkNetwork(VideoActivity.this)) {
					return;
				}
				//if phone does not support market uri scheme, open the link in external browser.
				int uriType = CommonUtil.getUriTypeFromUrl(ctaUrl,context);
				// Type 1 goes to openMarketUri. Any other type opens in the browser, but only when
				// ctaUrl is not null.
				if(uriType == 1) {
					try {
						CommonUtil.openMarketUri(ctaUrl, VideoActivity.this);

					}catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					if(ctaUrl != null) {
						CommonUtil.openCTAInBrowser(ctaUrl, context);
					}
				}
			}
		});
	}

	private void initControls() {
		// The listener is set first, because the calls below go through controls.listener.
		controls.listener = this;
		controls.updatePausePlay();
		if(controls.progressView != null && controls.durationView != null && controls.listener != null) {
			// isReady here always returns true, so progress is updated whenever both views exist.
			if(controls.listener.isReady()) {
				controls.updateProgress();
			}
		}
		controls.show();
	}

	/**
	 * Undoes showPlayOverlay: the CTA returns to its top-centre margin and the play icon is
	 * hidden.
	 */
	final void resetCtaLayout() {
		FrameLayout.LayoutParams ctaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ctaParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		ctaParams.topMargin = (int) context.getResources().getDimension(R.dimen.cta_pause_margin_top);
		ctaButton.setLayoutParams(ctaParams);
		playIcon.setVisibility(View.GONE);
	}

	final void resumePlayback() {
		// Both onServiceConnected and onSurfaceTextureAvailable call this method, and whichever
		// runs second gets past this guard.
		if(player == null || surface == null) {
			return;
		}
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		player.setSurface(surface);

		CommonUtil.fitVideoToScreen(context, textureView, player, null);

		if(progressBar != null) {
			// The player is given this screen's progress bar, which is shown at once if the
			// player's own loading view is visible.
			player.progressBar = progressBar;
			if(player.loadingView.getVisibility() == View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.bringToFront();
			}
		}

		// A video the user paused stays paused and is only reattached to the surface. In any other
		// mode, volume and opacity are restored, the overlay is cleared and playback goes on.
		if(player.pauseMode != VideoPauseMode.USER_PAUSE) {
			player.setVolume(1, 1);
			textureView.setAlpha(1);

			resetCtaLayout();

			// A finished video is replayed from the start instead of being resumed.
			if(!player.isPlaying() && player.pauseMode == VideoPauseMode.COMPLETED) {
				player.replay();
			}else {
				player.start();
			}
			rootLayout.setOnClickListener(rootClickListener);
			textureView.bringToFront();
		}
		controls.refresh();
		// The listener is set last, so the player's callbacks now reach this activity.
		player.listener = this;
	}

	View.OnClickListener rootClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			controls.refresh();
		}
	};


	private void bindPlayerService() {
		Intent intent = new Intent();
		intent.setClass(VideoActivity.this, MediaPlayerService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast requires the service's binder to be a MediaPlayerBinder.
			playerService = ((MediaPlayerBinder) service).getService();
			player = playerService.getMediaPlayer();

			//resume playback.
			resumePlayback();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Only the service reference is cleared; the player field is kept.
			playerService = null;
		}
	};

	@Override
	public void onBackPressed() {
		try {
			if(player != null) {
				// The player is muted rather than stopped. Its listener is cleared so it no longer
				// calls into this finishing activity.
				player.mute();
				player.listener = null;
				player = null;
			}
			unbindService(serviceConnection);
			audioManager.abandonAudioFocus(focusListener);
			adTracker.unregister(context);
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Set even if cleanup threw, so onDestroy will not unbind or unregister a second time.
		released = true;
		super.onBackPressed();
	}

	private AudioManager audioManager;
	private AudioManager.OnAudioFocusChangeListener focusListener;
	private boolean released;

	@Override
	protected void onStop() {
		if(player != null && player.isPlaying()) {
			player.pause();
			// USER_PAUSE makes resumePlayback leave the video paused when the screen comes back.
			player.pauseMode = VideoPauseMode.USER_PAUSE;
			controls.updatePausePlay();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// A screen closed other than by onBackPressed detaches from the player and releases the
		// service, audio focus and tracker here.
		if(!released) {
			if(player != null) {
				player.listener = null;
			}
			unbindService(serviceConnection);
			audioManager.abandonAudioFocus(focusListener);
			adTracker.unregister(context);
		}
		super.onDestroy();
	}

	private AdTracker adTracker;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing window focus pauses in the same way as onStop, with the same USER_PAUSE mode.
		if(!hasFocus) {
			if(player != null && player.isPlaying()) {
				player.pause();
				player.pauseMode = VideoPauseMode.USER_PAUSE;
				controls.updatePausePlay();
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		this.surface = new Surface(surface);
		// A new Surface is built until isValid reports true.
		while(!this.surface.isValid()) {
			this.surface = new Surface(surface);
		}
		resumePlayback();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning false means the TextureView does not release the SurfaceTexture itself.
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {}


	/** Control listener.*/
	@Override
	public final void play() {
		// Play goes on from where the video was paused; only a finished video is replayed from the
		// start. These control callbacks assume the player is bound and throw if it is null.
		if(player.pauseMode == VideoPauseMode.COMPLETED) {
			player.replay();
		}else {
			player.start();
		}
	}

	@Override
	public final void pause() {
		player.pause();
		// After pausing, the player's own callback is notified of the pause.
		player.callback.onPaused();
	}

	@Override
	public final int getDuration() {
		return player.getDuration();
	}

	@Override
	public final int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public final boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public final boolean isReady() {
		// Always true, so callers never wait for readiness.
		return true;
	}

	@Override
	public final void close() {
		// Closing goes through onBackPressed, so it does the same cleanup.
		onBackPressed();
	}

	@Override
	public final boolean isMuted() {
		return player.muted;
	}

	@Override
	public final void mute() {
		player.mute();
	}

	@Override
	public final void showControls() {
		player.showControls();
	}

	@Override
	public final void setPauseMode(CommonUtil.VideoPauseMode mode) {
		player.pauseMode = mode;
	}

	@Override
	public final void hideOverlay() {
		// While the overlay is hidden, background taps do nothing until restoreClickListener puts
		// the listener back.
		rootLayout.setOnClickListener(null);

		// Message 1 is obtained before removeMessages runs, so it is not yet queued and survives.
		// Any pending copies are dropped, and this one is posted at once.
		Message message = controls.handler.obtainMessage(1);
		controls.handler.removeMessages(1);
		controls.handler.sendMessageDelayed(message, 0);
	}

	@Override
	public final void restoreClickListener() {
		rootLayout.setOnClickListener(rootClickListener);
	}

	@Override
	public final void unmute() {
		// Unmuting sets full volume on both channels directly, then refreshes the controls to show
		// it.
		player.setVolume(1, 1);
		controls.refresh();
	}

	@Override
	public final void showEndOverlay() {
		showPlayOverlay();
		playIcon.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The end overlay restarts the finished video from the beginning through replay().
				player.replay();
			}
		});

	}

	@Override
	public final void showPauseOverlay() {
		showPlayOverlay();
		playIcon.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The pause overlay resumes from the paused position.
				player.start();
			}
		});
	}


	private void showPlayOverlay() {
		// The video is dimmed to half opacity behind the play icon. Background taps are disabled
		// so that taps go to the icon.
		this.textureView.setAlpha(0.5f);
		rootLayout.setOnClickListener(null);
		playIcon.setVisibility(View.VISIBLE);
		playIcon.bringToFront();
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		// The CTA moves from the top to the centre, using the play margin, so that it sits
		// relative to the play icon.
		layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.cta_play_margin_top);
		ctaButton.setLayoutParams(layoutParams);
	}
}
