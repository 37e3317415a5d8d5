package com.ixvevel.np.shared.framework;

/**
 * Kind of error handed to PlayerListener.onError. Sent as a Serializable intent extra
 * (EXTRA_ERROR_TYPE) with the HANDLE_ERROR command.
 */
public enum ErrorType {
	/**
	 * This is the only kind. The player's error listener sends it for every MediaPlayer error.
	 */
	OTHER
}
