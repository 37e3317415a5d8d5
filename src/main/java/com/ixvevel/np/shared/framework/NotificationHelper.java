package com.ixvevel.np.shared.framework;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The service's notification for the live stream: the app's name, the state, and play/pause and
 * stop actions that send their commands to the service.
 */
class NotificationHelper {

	/**
	 * startForeground and notify use the same id, so each post replaces the one notification.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "live_audio";

	private final TimesNewsMusicService service;
	private Notification notification;

	NotificationHelper(TimesNewsMusicService service) {
		this.service = service;
	}

	/**
	 * Builds the notification for the current state; show posts it.
	 */
	void update() {
		// From Android 8 a notification without a channel is not shown
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			// This runs on every update. For an id that already exists the call leaves the channel
			// as it is. Low importance keeps the notification silent.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Live audio",
					NotificationManager.IMPORTANCE_LOW));
		}

		PlaybackState state = PlaybackState.getInstance(service);
		// LOADING counts as not paused, so the action offers Pause while the stream loads.
		boolean paused = !state.isPlaying() && !state.isLoading();
		// PLAYING is checked first. STOPPED also reads "Paused".
		String text = state.isPlaying() ? "Playing" : state.isLoading() ? "Loading" : "Paused";

		// The notification is ongoing, so the user cannot swipe it away.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.ic_media_play)
				.setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
				.setContentText(text)
				.setOngoing(true)
				.addAction(paused ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause,
						paused ? "Play" : "Pause",
						commandIntent(PlayerCommand.PLAY_PAUSE, PlaybackAction.MEDIA_BUTTON_TAP))
				.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop",
						commandIntent(PlayerCommand.STOP, PlaybackAction.INVALID));
		notification = builder.build();
	}

	/**
	 * Posts the notification, as the service's foreground notification when foreground is true.
	 */
	void show(boolean foreground) {
		// Calling show before any update builds the notification first, so the posted notification
		// is never null.
		if (notification == null) {
			update();
		}
		if (foreground) {
			// startForeground posts the notification and also puts the service in the foreground.
			service.startForeground(NOTIFICATION_ID, notification);
		} else {
			NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			// This replaces the posted notification under the same id and does not change the
			// service's foreground state.
			manager.notify(NOTIFICATION_ID, notification);
		}
	}

	private PendingIntent commandIntent(PlayerCommand command, PlaybackAction action) {
		// Android 12 refuses a PendingIntent without a mutability flag
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		// FLAG_IMMUTABLE exists from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		// The command value is the request code, so Play/Pause and Stop get separate
		// PendingIntents. With one shared code, FLAG_UPDATE_CURRENT would give both the extras of
		// whichever was built last.
		return PendingIntent.getService(service, command.getValue(),
				PlaybackController.commandIntent(service, command, action), flags);
	}
}
