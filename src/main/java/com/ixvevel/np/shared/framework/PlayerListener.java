package com.ixvevel.np.shared.framework;

/**
 * Callbacks the player screen registers with PlaybackController (key "LISTENER_KEY_PLAYER_ACTIVITY")
 * to follow the live stream.
 */
public interface PlayerListener {

	void onError(String message, ErrorType type);

	void onErrorCode(String message, int code);

	/**
	 * Called when a prepared stream starts and the player was not paused while preparing.
	 */
	void onPlay();

	void onLoading();

	void onPause();

	void onStop();
}
