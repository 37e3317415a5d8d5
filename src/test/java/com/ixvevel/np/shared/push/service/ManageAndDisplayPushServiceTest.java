package com.ixvevel.np.shared.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.fenroria.reader.ReaderTestBase;
import com.ixvevel.np.shared.data.SavedStoryManager;
import com.ixvevel.np.shared.prefs.AppPreferences;
import com.ixvevel.np.shared.settings.Preferences;
import com.ixvevel.np.shared.utils.StoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The push chain as the host runs it: Urban Airship's broadcast reaches CustomUaIntentReceiver
 * through the manifest, the service it starts fetches the story from the local stand-in server and
 * posts the notification, and the notification's actions are fired as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageAndDisplayPushServiceTest extends ReaderTestBase {

    private static final String HEADLINE = "Monsoon reaches the west coast two days early";

    private Application app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notificationManager = app.getSystemService(NotificationManager.class);
        // Granted so that posting the notification is not refused for lack of permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The stored plid matches the push's plid, so the receiver starts the display service
        // instead of only storing the push.
        AppPreferences.getInstance(app).edit().putString("plid", "gu").commit();
        // The value is plid:name, and the part after the colon becomes the notification title,
        // "Samachar" here.
        Preferences.a(app).edit().putString("selectedPublication", "gu:Samachar").commit();
    }

    /** Sends the push as Urban Airship does and runs the service the receiver started until it posts. */
    private Notification showPush(String deepLink) {
        Bundle push = new Bundle();
        push.putString("com.urbanairship.push.ALERT", HEADLINE);
        push.putString("plid", "gu");
        push.putString("com.urbanairship.actions", "{\"^d\":\"" + deepLink + "\"}");
        app.sendBroadcast(new Intent("com.urbanairship.push.RECEIVED").setPackage(app.getPackageName())
                .putExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE", push)
                .putExtra("com.urbanairship.push.NOTIFICATION_ID", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the start request. The service is built and started by hand
        // below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ManageAndDisplayPushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ManageAndDisplayPushService.class, started).create().startCommand(0, 1);
        // The notification is posted after the story fetch completes, not during startCommand, so
        // the test waits for it.
        waitFor("the notification", () -> shadowOf(notificationManager).size() > 0);
        return shadowOf(notificationManager).getAllNotifications().get(0);
    }

    @Test
    public void pushForStoredPlidPostsStoryWithShareAndSave() {
        Notification notification = showPush("fenroria://article/10001");

        assertEquals(HEADLINE, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Samachar", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The big text is the headline, a newline, then the story text fetched from the server.
        assertEquals(HEADLINE + "\nThe weather office confirmed the onset over the coast on Monday.",
                notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(2, notification.actions.length);
        // The order matters: index 0 is Share and index 1 is Save, and the later tests fire them
        // by index.
        assertEquals("Share", notification.actions[0].title);
        assertEquals("Save Article", notification.actions[1].title);
        // From Android 8 on, a notification on a channel that was never created is not shown.
        assertNotNull(notificationManager.getNotificationChannel(notification.getChannelId()));
        // From Android 12 on, a PendingIntent must state its mutability; the save action's must be
        // immutable.
        assertTrue(shadowOf(notification.actions[1].actionIntent).isImmutable());
    }

    @Test
    public void vibrationTurnedOffInSettingsLeavesOnlySound() {
        Preferences.a(app).edit().putBoolean("notificationVibrationEnabled", false).commit();
        // defaults is a bit mask. With vibration off, DEFAULT_SOUND is the only bit left set.
        assertEquals(Notification.DEFAULT_SOUND, showPush("fenroria://article/10001").defaults);
    }

    @Test
    public void shareActionOpensChooserWithHeadline() throws Exception {
        // send() fires the action as a tap would, and the idle below delivers it.
        showPush("fenroria://article/10001").actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(HEADLINE, share.getStringExtra("headline"));
        // The text is a space and a newline, then the headline, then the story URL built from
        // reader.server and the id 10001 taken from the deep link.
        assertEquals(" \n" + HEADLINE + "\n" + System.getProperty("reader.server") + "/story/10001",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveActionStoresStoryThroughSaver() throws Exception {
        showPush("fenroria://article/10001").actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<ContentValues> saved = SavedStoryManager.getInstance(app).saved;
        assertEquals(1, saved.size());
        assertEquals("10001", saved.get(0).getAsString("id"));
        assertEquals(HEADLINE, saved.get(0).getAsString("headline"));
        assertEquals(StoryUtils.TYPE_ARTICLE, (int) saved.get(0).getAsInteger("type"));
    }

    @Test
    public void storyMissingOnServerPostsPushTextWithShareOnly() {
        // Story 99999 is not on the server, yet the push is still posted, using the push's own
        // text.
        Notification notification = showPush("fenroria://article/99999");

        assertEquals(HEADLINE, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Save is left out when the story could not be fetched; only Share remains.
        assertEquals(1, notification.actions.length);
        assertEquals("Share", notification.actions[0].title);
    }
}
