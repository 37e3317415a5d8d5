package com.ixvevel.np.shared.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live-audio service as the host runs it: commands arrive in startService intents, and what the
 * app's own code sends with startService (media button, focus listener, player) is delivered to the
 * running service as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class TimesNewsMusicServiceTest {

	/**
	 * No server needs to listen here. The shadow player plays whatever MediaInfo is registered for
	 * this URL.
	 */
	private static final String URL = "http://127.0.0.1:18751/live.mp3";

	private final List<String> events = new ArrayList<>();
	private Application app;
	private ServiceController<TimesNewsMusicService> controller;
	private ShadowMediaPlayer.MediaInfo stream;
	private int startId;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Statics outlive a test in Robolectric's sandbox
		TimesNewsMusicService.player = null;
		// The saved state also outlives a test, so each test starts from STOPPED.
		PlaybackState.setState(app, PlayerState.STOPPED);
		// The service reads the stream URL from the default preferences under "liveaudiourl".
		// commit() writes it before the service starts.
		app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
				.putString("liveaudiourl", URL).commit();
		// One hour long and 0 ms to prepare, so playback starts on the first looper idle.
		stream = new ShadowMediaPlayer.MediaInfo(3600000, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(URL)), stream);
		// Records every callback in order. The tests compare the whole sequence.
		PlaybackController.put("LISTENER_KEY_PLAYER_ACTIVITY", new PlayerListener() {
			public void onError(String message, ErrorType type) { events.add("error:" + message); }
			public void onErrorCode(String message, int code) { events.add("errorCode:" + code); }
			public void onPlay() { events.add("play"); }
			public void onLoading() { events.add("loading"); }
			public void onPause() { events.add("pause"); }
			public void onStop() { events.add("stop"); }
		});
		controller = Robolectric.buildService(TimesNewsMusicService.class).create();
	}

	@Test
	public void playCommandStartsForegroundPreparesAndPlays() {
		send(PlayerCommand.PLAY, PlaybackAction.INVALID);

		Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
		assertNotNull(notification);
		assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
		// The notification's first action must carry an immutable PendingIntent.
		assertTrue(shadowOf(notification.actions[0].actionIntent).isImmutable());
		assertEquals(ShadowMediaPlayer.State.STARTED, playerState());
		assertTrue(PlaybackState.getInstance(app).isPlaying());
		assertEquals(Arrays.asList("loading", "play"), events);
	}

	@Test
	public void pauseToggleAndStopChangeTheReportedState() {
		send(PlayerCommand.PLAY, PlaybackAction.INVALID);

		send(PlayerCommand.PAUSE, PlaybackAction.MEDIA_BUTTON_TAP);
		assertEquals(ShadowMediaPlayer.State.PAUSED, playerState());
		send(PlayerCommand.PLAY_PAUSE, PlaybackAction.MEDIA_BUTTON_TAP);
		assertEquals(ShadowMediaPlayer.State.STARTED, playerState());
		// Kept before STOP, because the service may drop or replace the static player.
		MediaPlayerWrapper stopped = TimesNewsMusicService.player;
		send(PlayerCommand.STOP, PlaybackAction.INVALID);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());

		assertEquals(Arrays.asList("loading", "play", "pause", "play", "stop"), events);
		assertTrue(PlaybackState.getInstance(app).isStopped());
		assertTrue(shadowOf(controller.get()).isForegroundStopped());
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
	}

	@Test
	public void headsetKeyTogglesPlayback() {
		send(PlayerCommand.PLAY, PlaybackAction.INVALID);

		pressHeadsetKey();
		assertEquals(ShadowMediaPlayer.State.PAUSED, playerState());
		pressHeadsetKey();
		assertEquals(ShadowMediaPlayer.State.STARTED, playerState());
		assertEquals(Arrays.asList("loading", "play", "pause", "play"), events);
	}

	@Test
	public void losingAudioFocusPausesAndRegainingItResumes() {
		send(PlayerCommand.PLAY, PlaybackAction.INVALID);

		changeFocus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertEquals(ShadowMediaPlayer.State.PAUSED, playerState());
		changeFocus(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(ShadowMediaPlayer.State.STARTED, playerState());
	}

	@Test
	public void regainedFocusKeepsAPauseByTap() {
		send(PlayerCommand.PLAY, PlaybackAction.INVALID);
		// A pause by tap is remembered, so regaining focus must not resume.
		send(PlayerCommand.PAUSE, PlaybackAction.MEDIA_BUTTON_TAP);

		changeFocus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		changeFocus(AudioManager.AUDIOFOCUS_GAIN);

		assertEquals(ShadowMediaPlayer.State.PAUSED, playerState());
		assertTrue(!PlaybackState.getInstance(app).isPlaying());
	}

	@Test
	public void startingTheServiceAgainAfterAStopPlaysAgain() {
		// A released player throws on use, as a real one does
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		send(PlayerCommand.PLAY, PlaybackAction.INVALID);
		send(PlayerCommand.STOP, PlaybackAction.INVALID);
		// After STOP and a new service instance, PLAY must build a new player. Using the released
		// one throws under EMULATE.
		restartService();
		send(PlayerCommand.PLAY, PlaybackAction.INVALID);
		assertEquals(ShadowMediaPlayer.State.STARTED, playerState());

		// The host stops the service while it plays (stopService), then starts it again
		restartService();
		send(PlayerCommand.PLAY, PlaybackAction.INVALID);

		assertEquals(ShadowMediaPlayer.State.STARTED, playerState());
		assertEquals(Arrays.asList("loading", "play", "stop", "loading", "play", "loading", "play"), events);
	}

	@Test
	public void aPlayerErrorStopsPlaybackWithOnErrorOnly() {
		// An error 1 s into playback. The 2 s of looper time below reaches it.
		stream.scheduleErrorAtOffset(1000, 1, 0);
		send(PlayerCommand.PLAY, PlaybackAction.INVALID);
		MediaPlayerWrapper failed = TimesNewsMusicService.player;

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		deliverStartedServices();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(failed).getState());

		// The error reports onError only, with no onStop after it.
		assertEquals(Arrays.asList("loading", "play", "error:Unable to play"), events);
		assertTrue(PlaybackState.getInstance(app).isStopped());
		assertTrue(shadowOf(controller.get()).isForegroundStopped());
	}

	private ShadowMediaPlayer.State playerState() {
		return shadowOf(TimesNewsMusicService.player).getState();
	}

	private void send(PlayerCommand command, PlaybackAction action) {
		deliver(PlaybackController.commandIntent(app, command, action));
	}

	private void pressHeadsetKey() {
		Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
				.setComponent(new ComponentName(app, MediaButtonIntentReceiver.class))
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		deliverStartedServices();
	}

	private void changeFocus(int focusChange) {
		// Drives the listener of the last focus request directly, as the system would on a focus
		// change.
		shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener.onAudioFocusChange(focusChange);
		deliverStartedServices();
	}

	private void restartService() {
		controller.destroy();
		// Starts still pending for the old instance must not reach the new one.
		shadowOf(app).clearStartedServices();
		controller = Robolectric.buildService(TimesNewsMusicService.class).create();
	}

	/** Hands a command to the running service as the system would, then runs the main looper. */
	private void deliver(Intent intent) {
		// Each delivery gets the next start id, increasing as the system's do.
		controller.withIntent(intent).startCommand(0, ++startId);
		shadowOf(Looper.getMainLooper()).idle();
		deliverStartedServices();
	}

	/** Delivers what the app sent with startService to the running service. */
	private void deliverStartedServices() {
		Intent intent;
		// deliver itself drains further starts, so chains of startService calls are followed to
		// the end. Only this service may be started.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			assertEquals(TimesNewsMusicService.class.getName(), intent.getComponent().getClassName());
			deliver(intent);
		}
	}
}
