package com.ixvevel.np.shared.framework;

import android.content.Context;

/**
 * The stream's current PlayerState, shared by the service, its player and its receivers. It lives in
 * memory only, so a new process starts STOPPED.
 */
public class PlaybackState {

	/**
	 * Created lazily and without synchronization. getInstance ignores its context, and the state
	 * lives only in this static.
	 */
	private static PlaybackState instance;

	private PlayerState state = PlayerState.STOPPED;

	public static PlaybackState getInstance(Context context) {
		if (instance == null) {
			instance = new PlaybackState();
		}
		return instance;
	}

	/**
	 * Creates the instance if needed, so setting the state works before any getInstance call.
	 */
	public static void setState(Context context, PlayerState state) {
		getInstance(context).state = state;
	}

	public boolean isPlaying() {
		return state == PlayerState.PLAYING;
	}

	public boolean isStopped() {
		return state == PlayerState.STOPPED;
	}

	public boolean isLoading() {
		return state == PlayerState.LOADING;
	}

	/**
	 * The stream has been requested and handed to the player: playing, or paused after that. A
	 * LOADING state is a new request, so play() starts the stream again instead of the player.
	 */
	public boolean isRequested() {
		return state == PlayerState.PLAYING || state == PlayerState.PAUSED;
	}
}
