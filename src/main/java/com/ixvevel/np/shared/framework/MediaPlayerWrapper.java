package com.ixvevel.np.shared.framework;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * The service's MediaPlayer for the live stream. setDataSource also prepares the stream; once it is
 * prepared the player starts unless it was paused meanwhile, and reports to the service and its
 * listener. Errors go to the service as a HANDLE_ERROR command.
 */
public class MediaPlayerWrapper extends MediaPlayer {

	/**
	 * True while the player is buffering in the middle of the stream.
	 */
	boolean stalled;

	private boolean waiting;
	private boolean paused;
	private Context context;

	/**
	 * This is the only way to get an instance, because the constructor is private.
	 */
	public static MediaPlayerWrapper create() {
		return new MediaPlayerWrapper();
	}

	private MediaPlayerWrapper() {
		setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Cleared before the paused check, so a player that stays paused no longer counts
				// as preparing.
				waiting = false;
				// A player paused or stopped while preparing stays silent until it is resumed
				if (paused) {
					return;
				}
				start();
				// The state is set before the command is sent, so the service reads PLAYING when
				// it updates the notification.
				PlaybackState.setState(context, PlayerState.PLAYING);
				PlaybackController.sendCommand(context, PlayerCommand.UPDATE_NOTIFICATION, PlaybackAction.INVALID);
				// The player screen is told only if it has registered under this key.
				PlayerListener listener = PlaybackController.get("LISTENER_KEY_PLAYER_ACTIVITY");
				if (listener != null) {
					listener.onPlay();
				}
			}
		});
		setOnInfoListener(new OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// Other info codes are ignored. START sets stalled, END clears it, and either one
				// refreshes the notification.
				if (what == MEDIA_INFO_BUFFERING_START || what == MEDIA_INFO_BUFFERING_END) {
					stalled = what == MEDIA_INFO_BUFFERING_START;
					PlaybackController.sendCommand(context, PlayerCommand.UPDATE_NOTIFICATION, PlaybackAction.INVALID);
				}
				// false: the info is not reported as handled.
				return false;
			}
		});
		setOnErrorListener(new OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// An error also ends preparation, so isWaiting and isStalled both turn false.
				waiting = false;
				// The service gets the error as a command. The message and type are fixed,
				// whatever what and extra are.
				Intent intent = PlaybackController.commandIntent(context, PlayerCommand.HANDLE_ERROR, PlaybackAction.INVALID);
				intent.putExtra("EXTRA_ERROR_MSG", "Unable to play");
				intent.putExtra("EXTRA_ERROR_TYPE", ErrorType.OTHER);
				context.startService(intent);
				// true marks the error as handled, so MediaPlayer does not go on to call its
				// OnCompletionListener.
				return true;
			}
		});
	}

	/**
	 * The stream is being prepared and the player was not paused meanwhile.
	 */
	public boolean isStalled() {
		return waiting && !paused;
	}

	public boolean isWaiting() {
		return waiting;
	}

	/**
	 * Set from outside. Here only the prepared and error listeners clear it.
	 */
	public void setWaiting(boolean waiting) {
		this.waiting = waiting;
	}

	/**
	 * Only set from outside. onPrepared reads it to decide whether to start.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Resets the player (it may hold an earlier stream), sets the stream URL and prepares it
	 * asynchronously.
	 */
	public void setDataSource(Context context, String url) throws IOException {
		// The listeners use this context, so it must be set before prepareAsync. The application
		// context is kept rather than the caller's.
		this.context = context.getApplicationContext();
		// reset returns the player to idle, the only state in which a data source may be set.
		reset();
		setDataSource(context, Uri.parse(url));
		// Returns at once. onPrepared or onError follows later.
		prepareAsync();
	}
}
