package com.ixvevel.np.shared.framework;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Keeps the PlayerListeners by key and sends commands to TimesNewsMusicService in its intent extras
 * (EXTRA_PLAYER_COMMAND, EXTRA_PLAYER_COMMAND_ARG).
 */
public class PlaybackController {

	/**
	 * This is a static HashMap, so entries stay until removed. Putting an existing key replaces
	 * its listener.
	 */
	private static final HashMap<String, PlayerListener> listeners = new HashMap<>();

	public static void put(String key, PlayerListener listener) {
		listeners.put(key, listener);
	}

	/**
	 * Returns null when nothing is registered under the key, which callers check, as
	 * MediaPlayerWrapper does.
	 */
	public static PlayerListener get(String key) {
		return listeners.get(key);
	}

	public static void remove(String key) {
		listeners.remove(key);
	}

	/**
	 * The service decides between play and pause. The action names the source of that pause or
	 * resume.
	 */
	public static void togglePlayback(Context context, PlaybackAction action) {
		sendCommand(context, PlayerCommand.PLAY_PAUSE, action);
	}

	public static void pausePlayback(Context context, PlaybackAction action) {
		sendCommand(context, PlayerCommand.PAUSE, action);
	}

	public static void stopPlayback(Context context) {
		// STOP belongs to no pause source, so it carries INVALID.
		sendCommand(context, PlayerCommand.STOP, PlaybackAction.INVALID);
	}

	/**
	 * The live stream is a single item, so there is no next one and PlayerCommand has no command
	 * for it.
	 */
	public static void next(Context context) {
	}

	/**
	 * The live stream is a single item, so there is no previous one.
	 */
	public static void previous(Context context) {
	}

	static void sendCommand(Context context, PlayerCommand command, PlaybackAction action) {
		// Every command is delivered as a startService intent, and the caller does not wait for it
		// to run.
		context.startService(commandIntent(context, command, action));
	}

	static Intent commandIntent(Context context, PlayerCommand command, PlaybackAction action) {
		// This is an explicit intent to the service. Both extras are ints, which fromValue maps
		// back, turning unknown values into NONE and INVALID.
		Intent intent = new Intent(context, TimesNewsMusicService.class);
		intent.putExtra("EXTRA_PLAYER_COMMAND", command.getValue());
		intent.putExtra("EXTRA_PLAYER_COMMAND_ARG", action.getValue());
		return intent;
	}
}
