package com.ixvevel.np.shared.framework;

/**
 * The source of a pause or resume, sent as EXTRA_PLAYER_COMMAND_ARG. Each valid source has its own
 * pause flag in TimesNewsMusicService (index value minus 1), so a resume from one source does not
 * undo a pause from the other.
 */
public enum PlaybackAction {
	/**
	 * The flag index is the value minus 1. For example, MEDIA_BUTTON_TAP (1) uses flag 0 and
	 * FOCUS_LOSS (2) uses flag 1, while INVALID (0) has none.
	 */
	INVALID(0), MEDIA_BUTTON_TAP(1), FOCUS_LOSS(2);

	private final int value;

	PlaybackAction(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * An unknown value (as the service's default -1) is INVALID, which pause and resume ignore.
	 */
	public static PlaybackAction fromValue(int value) {
		// The values are distinct, so at most one constant matches.
		for (PlaybackAction action : values()) {
			if (action.value == value) {
				return action;
			}
		}
		return INVALID;
	}
}
