/*
 * Plays a live audio stream whose URL comes from the liveaudiourl preference. Start intents carry
 * a PlayerCommand in EXTRA_PLAYER_COMMAND and an optional PlaybackAction in
 * EXTRA_PLAYER_COMMAND_ARG. The MediaPlayerWrapper is static: it is created on demand and released
 * on stop or destroy. PlaybackState holds the loading, playing, paused, stopped and requested
 * state that commands read and set. Starting playback first needs audio focus, then takes a Wi-Fi
 * lock and refreshes the notification; pausing and stopping release the lock. The listener stored
 * under LISTENER_KEY_PLAYER_ACTIVITY in PlaybackController is told of loading, play, pause, stop
 * and errors.
 */
package com.ixvevel.np.shared.framework;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import com.ixvevel.np.shared.prefs.Preferences;

import java.io.IOException;

public class TimesNewsMusicService extends Service {

	/**
	 * Static, shared with the package. stopPlayback and onDestroy null it and ensurePlayer
	 * recreates it on demand.
	 */
	static MediaPlayerWrapper player;

	private NotificationHelper notifier;

	private WifiManager.WifiLock wifiLock;
	private BroadcastReceiver noisyReceiver = new NoisyReceiver(this);
	private BroadcastReceiver bluetoothReceiver = new BluetoothReceiver(this);

	/**
	 * One pause flag per PlaybackAction, indexed by its value minus 1, so value 2 uses index 1.
	 * Playback resumes only when every flag is clear.
	 */
	private boolean[] pauseFlags = new boolean[] { false, false };
	private final AudioManager.OnAudioFocusChangeListener focusListener = new FocusListener(
			this);

	private final IBinder binder = new BinderImpl(this);

	@Override
	public void onCreate() {

		super.onCreate();

		notifier = new NotificationHelper(this);
		WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
		// A full-mode Wi-Fi lock keeps the network up while streaming; it is held only between
		// play or load and pause or stop.
		wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

		ensurePlayer();

		// Registered at creation so that headphones becoming noisy and Bluetooth disconnects reach
		// the service; onDestroy unregisters both.
		registerReceiverFor(noisyReceiver, AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		registerReceiverFor(bluetoothReceiver, BluetoothDevice.ACTION_ACL_DISCONNECTED);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		unregisterReceiverSafely(noisyReceiver);
		unregisterReceiverSafely(bluetoothReceiver);

		// Drops this service's entry from PlaybackController so that it is no longer reached once
		// the service is gone.
		PlaybackController.remove("LISTENER_KEY_MUSIC_SERVICE");

		if (player != null)
			player.release();
		// Nulling the static field makes ensurePlayer build a fresh player next time.
		player = null;

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleCommand(intent);
		// START_STICKY lets the system restart the service with a null intent, which handleCommand
		// ignores.
		return START_STICKY;
	}

	public static MediaPlayerWrapper createPlayer() {

		MediaPlayerWrapper newPlayer = MediaPlayerWrapper.create();

		newPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		return newPlayer;
	}

	private void handleCommand(Intent intent) {
		// Intents without extras, or without EXTRA_PLAYER_COMMAND, are ignored.
		if (intent != null && intent.getExtras() != null) {

			Bundle extras = intent.getExtras();

			if (!extras.containsKey("EXTRA_PLAYER_COMMAND"))
				return;

			ensurePlayer();

			// -1 when no argument is sent; pause and resume act only when this maps to a
			// PlaybackAction other than INVALID.
			int arg = intent.getIntExtra("EXTRA_PLAYER_COMMAND_ARG", -1);

			PlayerListener listener = PlaybackController.get("LISTENER_KEY_PLAYER_ACTIVITY");

			PlayerCommand command = PlayerCommand.fromValue(intent.getIntExtra("EXTRA_PLAYER_COMMAND", PlayerCommand.NONE.getValue()));


			switch (command) {
			case PLAY:
				PlaybackState.setState(this, PlayerState.LOADING);
				play();
				break;
			case PAUSE:
				pause(PlaybackAction.fromValue(arg));
				break;
			case PLAY_PAUSE:
				// Toggles: pause when playing or stopped, otherwise resume.
				if (PlaybackState.getInstance(this).isPlaying() || PlaybackState.getInstance(this).isStopped()) {
					pause(PlaybackAction.fromValue(arg));
				} else {
					resume(PlaybackAction.fromValue(arg));
				}
				break;
			case RESUME:
				resume(PlaybackAction.fromValue(arg));
				break;
			case STOP:
				stopPlayback(true);
				break;
			case HANDLE_ERROR:
				String msg = intent.getStringExtra("EXTRA_ERROR_MSG");
				ErrorType errorType = (ErrorType) intent
						.getSerializableExtra("EXTRA_ERROR_TYPE");

				if (listener != null)
					listener.onError(msg, errorType);

				// An error stops playback with triggerAction false, so the listener gets onError
				// but not onStop.
				stopPlayback(false);
				break;
			case UPDATE_NOTIFICATION:
				updateNotification();
				break;
			case REMOVE_NOTIFICATION:
				removeNotification();
				break;


			}
		}
	}


	private void ensurePlayer() {
		if (player == null) {
			player = createPlayer();
		}
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
	}

	/**
	 * Unregistering first means a second call does not register the same receiver twice.
	 */
	private void registerReceiverFor(BroadcastReceiver receiver, String action) {
		this.unregisterReceiverSafely(receiver);
		this.registerReceiver(receiver, new IntentFilter(action));
	}

	private void unregisterReceiverSafely(BroadcastReceiver receiver) {
		if (receiver != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered; that case is swallowed here.
				this.unregisterReceiver(receiver);
			} catch (IllegalArgumentException ignored) {
				// Ignored intentionally
			}
		}
	}

	public void updateNotification() {

		notifier.update();


		ensurePlayer();

		// The foreground notification is shown only while playback is requested or the player
		// reports a stall.
		if (PlaybackState.getInstance(this).isRequested() || player.stalled || player.isStalled()) {
			showNotification();
		}
	}

	public void showNotification() {

		notifier.show(true);

	}

	public void removeNotification() {

		stopForeground(true);

	}

	private void play() {

		// Without audio focus, acquireAudioFocus has already stopped the service, so nothing else
		// runs.
		if (!acquireAudioFocus()) {
			return;
		}

		// A fresh play clears every pause source, unlike resume, which clears only its own.
		for (int i = 0; i < pauseFlags.length; i++) {
			pauseFlags[i] = false;
		}


		if (PlaybackState.getInstance(this).isRequested()) {
			// A player still waiting for its stream stays in LOADING; otherwise it starts and the
			// state becomes PLAYING.
			if (!player.isWaiting()) {
				try {
					player.start();
				} catch (IllegalStateException ignored) {
					// Ignored intentionally
				}
				PlaybackState.setState(this, PlayerState.PLAYING);
			} else {
				PlaybackState.setState(this, PlayerState.LOADING);
			}
			player.setPaused(false);
			try {
				// Releasing before acquiring keeps the lock held at most once instead of stacking
				// acquisitions.
				if (wifiLock.isHeld()) {
					wifiLock.release();

				}
				wifiLock.acquire();
			} catch (Exception ignored) {
				// Ignored intentionally

			}
			updateNotification();

			PlayerListener listener = PlaybackController
					.get("LISTENER_KEY_PLAYER_ACTIVITY");
			if (listener != null) {
				listener.onPlay();
			}
		} else {
			// When playback is not in the requested state, a fresh stream load starts.
			startStream();
		}

	}

	private void startStream() {
		try {
			// A player that is already loading is left alone; only an actively playing one is
			// stopped before reloading.
			if (!PlaybackState.getInstance(this).isLoading() && player.isPlaying())
				player.stop();
		} catch (IllegalStateException ignored) {
			// Ignored intentionally
		}
		player.setPaused(false);
		// Marks the player as waiting so that a play call before it is ready goes to LOADING
		// instead of start().
		player.setWaiting(true);

		PlaybackState.setState(this, PlayerState.LOADING);

		updateNotification();

		try {
			if (wifiLock.isHeld()) {
				wifiLock.release();

			}
			wifiLock.acquire();
		} catch (Exception ignored) {
			// Ignored intentionally
		}

		PlayerListener listener = PlaybackController.get("LISTENER_KEY_PLAYER_ACTIVITY");

		if (listener != null) {
			listener.onLoading();
		}

		prepareStream();
	}

	private void prepareStream() {

		PlayerListener listener = PlaybackController.get("LISTENER_KEY_PLAYER_ACTIVITY");

		String url = Preferences.getInstance(getApplicationContext()).getString(
				"liveaudiourl", "");

		// An empty or missing URL reports "Unable to play" and leaves the player untouched.
		if (url == null || url.length() == 0) {
			if (listener != null) {
				listener.onError("Unable to play", ErrorType.OTHER);
			}

			return;
		}

		try {

			if (player == null) {
				if (listener != null)
					listener.onError("Unable to play", ErrorType.OTHER);

				return;
			}

			// A partial wake lock keeps the CPU running during playback with the screen off.
			player.setWakeMode(getApplicationContext(),
					PowerManager.PARTIAL_WAKE_LOCK);
			player.setDataSource(this, url);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onError("Unable to play", ErrorType.OTHER);
			}

		} catch (IOException e) {
			// An IOException is only printed; the listener is not told.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onError("Unable to play", ErrorType.OTHER);
			}
		} catch (Exception e) {

			e.printStackTrace();

			if (listener != null) {
				listener.onError("Unable to play", ErrorType.OTHER);
			}
		}

	}

	private void pause(PlaybackAction action) {

		if (action != PlaybackAction.INVALID) {
			// Records which source paused, so that playback resumes only after that same source
			// resumes.
			pauseFlags[action.getValue() - 1] = true;
			try {
				player.pause();
			} catch (IllegalStateException ignored) {
				// Ignored intentionally
			}

			player.setPaused(true);
			PlaybackState.setState(this, PlayerState.PAUSED);
			try {
				if (wifiLock.isHeld()) {
					wifiLock.release();

				}
			} catch (Exception ignored) {
				// Ignored intentionally
			}

			// Before Honeycomb the notification is removed on pause; from Honeycomb on it is
			// refreshed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				updateNotification();
			} else {
				this.removeNotification();
			}

			PlayerListener listener = PlaybackController.get("LISTENER_KEY_PLAYER_ACTIVITY");

			if (listener != null) {
				listener.onPause();
			}
		}
	}

	private void resume(PlaybackAction action) {

		// An INVALID action does nothing.
		if (action != PlaybackAction.INVALID) {
			pauseFlags[action.getValue() - 1] = false;
		} else {
			return;
		}

		// Playback resumes only once no source holds a pause
		for (boolean b : pauseFlags) {
			if (b) {
				return;
			}
		}

		play();

	}

	/**
	 * The player is released and dropped, so the next command builds a fresh player. triggerAction
	 * controls whether the listener gets onStop.
	 */
	private void stopPlayback(boolean triggerAction) {

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Focus is abandoned first so that other apps can take audio output even if stopping the
		// player throws.
		audioManager.abandonAudioFocus(focusListener);

		try {
			if (player != null && player.isPlaying()) {
				player.stop();
			}
		} catch (IllegalStateException ignored) {
			// Ignored intentionally
		}

		if (player != null) {
			player.setWaiting(false);
			player.setPaused(true);
			player.release();
			player = null;
		}

		PlaybackState.setState(this, PlayerState.STOPPED);

		this.removeNotification();

		try {
			if (wifiLock.isHeld()) {
				wifiLock.release();

			}
		} catch (Exception ignored) {
			// Ignored intentionally
		}

		PlayerListener listener = PlaybackController.get("LISTENER_KEY_PLAYER_ACTIVITY");
		if (listener != null && triggerAction) {
			listener.onStop();

		}

		// Drops this service's entry from PlaybackController before the service stops itself.
		PlaybackController.remove("LISTENER_KEY_MUSIC_SERVICE");

		stopSelf();
	}



    private boolean acquireAudioFocus() {

        boolean result = true;

        AudioManager am = (AudioManager) this
                .getSystemService(Context.AUDIO_SERVICE);


        int audioResult = 0;

        audioResult = am.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // When focus is refused, the listener gets error code 1, playback stops with onStop, and
        // play aborts.
        if (audioResult == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {

            final PlayerListener listener = PlaybackController.get("LISTENER_KEY_PLAYER_ACTIVITY");

            if (listener != null) {
                listener.onErrorCode("Unable to play music due to an ongoing call or another app blocking the audio output", 1);
            }

            stopPlayback(true);
            result = false;
        } else {
            // Once focus is held, this app's MediaButtonIntentReceiver is registered to receive
            // media button events.
            am.registerMediaButtonEventReceiver(new ComponentName(this, MediaButtonIntentReceiver.class));
        }
        return result;
    }

    /**
     * MediaPlayer.setVolume throws IllegalStateException in invalid player states; the call is
     * skipped quietly then.
     */
    final void setVolumeSafely(MediaPlayer player, float left, float right) {
        try {
            player.setVolume(left, right);
        } catch (IllegalStateException ignored) {
            // Ignored intentionally
        }
    }


}
