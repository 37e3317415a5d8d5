package com.ixvevel.colombia.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.CommonUtil.VideoPauseMode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private Uri video;
    private ActivityController<VideoActivity> controller;

    /**
     * Plays the ad SDK's and the system's parts: the in-feed ad made the player for the video in the
     * service, the system binds the screen to that service. Then starts the screen as the ad does.
     */
    private VideoActivity start(String ctaUrl) throws Exception {
        // TemporaryFolder gives a fresh folder per test. newFile fails if the name already exists,
        // so start may run only once per test.
        File file = folder.newFile("ad.mp4");
        // A few header bytes so the file exists. The shadow player takes the duration and prepare
        // time from the MediaInfo registered below.
        Files.write(file.toPath(), new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'});
        video = Uri.fromFile(file);
        // the device's media framework: a 5 s video that takes 100 ms to prepare
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(5000, 100));
        NativeItem item = new NativeItem("ad-1", "Install");
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        // The service keeps the player in its static map under the item id "ad-1". The activity
        // must pick up that same instance.
        service.createMediaPlayer(app, video, item, new ProgressBar(app));
        // bindService from the activity connects to this service's binder, not to a new service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
        Intent intent = new Intent(app, VideoActivity.class).setData(video).putExtra("item", item).putExtra("ctaurl", ctaUrl);
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();
        // Runs the posted bind callback, so activity.player is set before the test uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks every Button child of the root layout. Returns the data of the next started activity,
     * or null if none was started. Reading it consumes it.
     */
    private static Uri tapCta(VideoActivity activity) {
        for (int i = 0; i < activity.rootLayout.getChildCount(); i++) {
            if (activity.rootLayout.getChildAt(i) instanceof Button) {
                activity.rootLayout.getChildAt(i).performClick();
            }
        }
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return opened == null ? null : opened.getData();
    }

    @Test
    public void playsTheVideoOnceTheSurfaceIsThereAndTogglesFromControls() throws Exception {
        VideoActivity activity = start("http://ads.example/landing");
        assertSame(MediaPlayerService.mediaPlayers.get("ad-1"), activity.player);

        // the system hands over the texture's surface once the view is drawn
        activity.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 480, 800);
        View loading = activity.findViewById(R.id.fsProgress);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // 200 ms covers the 100 ms prepare. The loader hides once the player is prepared and
        // playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(activity.player.isPlaying());

        activity.controls.pausePlay.performClick();
        assertFalse(activity.player.isPlaying());
        assertEquals(VideoPauseMode.USER_PAUSE, activity.player.pauseMode);
        activity.controls.pausePlay.performClick();
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void playAfterPauseGoesOnAndEndOverlayReplaysFromTheStart() throws Exception {
        VideoActivity activity = start("http://ads.example/landing");
        activity.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 480, 800);
        // 100 ms of prepare, then about 2600 ms of play, so the position check at 2500 has some
        // margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        activity.controls.pausePlay.performClick();
        int paused = activity.player.getCurrentPosition();
        assertTrue(paused >= 2500);

        activity.controls.pausePlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.player.isPlaying());
        // No looper time passed, so resuming must neither seek nor restart.
        assertEquals(paused, activity.player.getCurrentPosition());

        // played to its end, the end overlay's play icon starts it again from 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(VideoPauseMode.COMPLETED, activity.player.pauseMode);
        // Clicks every visible ImageView child. After completion, that visible icon restarts from
        // 0.
        for (int i = 0; i < activity.rootLayout.getChildCount(); i++) {
            if (activity.rootLayout.getChildAt(i) instanceof ImageView && activity.rootLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                activity.rootLayout.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.player.isPlaying());
        assertEquals(0, activity.player.getCurrentPosition());
    }

    @Test
    public void pauseOverlayPlayGoesOnFromThePausedPosition() throws Exception {
        VideoActivity activity = start("http://ads.example/landing");
        activity.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 480, 800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        activity.controls.pausePlay.performClick();
        // the SDK's controls put up the pause overlay
        activity.controls.listener.showPauseOverlay();
        // Unlike the end overlay, the pause overlay's play must resume from this position.
        int paused = activity.player.getCurrentPosition();

        for (int i = 0; i < activity.rootLayout.getChildCount(); i++) {
            if (activity.rootLayout.getChildAt(i) instanceof ImageView && activity.rootLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                activity.rootLayout.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.player.isPlaying());
        assertEquals(paused, activity.player.getCurrentPosition());
    }

    @Test
    public void destroyedWithoutBackReleasesServiceFocusAndPlayer() throws Exception {
        VideoActivity activity = start("http://ads.example/landing");
        activity.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 480, 800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ItemMediaPlayer player = activity.player;
        // One connection while the screen lives. Destroy must unbind it, abandon audio focus and
        // clear the player's listener.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // Destroyed through the lifecycle alone, with no back press.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertNotNull(shadowOf(app.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
        assertNull(player.listener);
    }

    @Test
    public void ctaOpensMarketLinkInTheStore() throws Exception {
        // the device's store app takes market links
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);

        assertEquals(Uri.parse("market://details?id=com.example.game"), tapCta(start("market://details?id=com.example.game")));
    }

    @Test
    public void ctaOpensOtherLinksInTheBrowser() throws Exception {
        assertEquals(Uri.parse("http://ads.example/landing"), tapCta(start("http://ads.example/landing")));
    }

    @Test
    public void ctaOpensMarketLinkAsWebPageWithoutStore() throws Exception {
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"),
                tapCta(start("market://details?id=com.example.game")));
    }

    @Test
    public void ctaDoesNothingOffline() throws Exception {
        VideoActivity activity = start("http://ads.example/landing");
        // Set after start, so the check happens at tap time. A null active network counts as
        // offline and no activity is started.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(tapCta(activity));
    }
}
