package com.ixvevel.np.shared.framework;

/**
 * The states TimesNewsMusicService moves the live stream through.
 */
public enum PlayerState {
	/**
	 * STOPPED is PlaybackState's starting value.
	 */
	LOADING, PLAYING, PAUSED, STOPPED
}
