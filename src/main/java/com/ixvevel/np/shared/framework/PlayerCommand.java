package com.ixvevel.np.shared.framework;

/**
 * Commands sent to TimesNewsMusicService as the int extra EXTRA_PLAYER_COMMAND.
 */
public enum PlayerCommand {
	/**
	 * The values must stay distinct, because NotificationHelper uses them as PendingIntent request
	 * codes.
	 */
	NONE(0), PLAY(1), PAUSE(2), PLAY_PAUSE(3), RESUME(4), STOP(5), HANDLE_ERROR(6), UPDATE_NOTIFICATION(7), REMOVE_NOTIFICATION(8);

	private final int value;

	PlayerCommand(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * An unknown value is NONE, which the service ignores.
	 */
	public static PlayerCommand fromValue(int value) {
		for (PlayerCommand command : values()) {
			if (command.value == value) {
				return command;
			}
		}
		return NONE;
	}
}
