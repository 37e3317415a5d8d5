package com.ixvevel.np.shared.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixvevel.np.shared.data.PushStore;
import com.ixvevel.np.shared.prefs.AppPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomUaIntentReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A push for publication "gu" with a "^u" link, sent as Urban Airship does. */
    private void receive() {
        Bundle push = new Bundle();
        push.putString("com.urbanairship.push.ALERT", "Headline");
        push.putString("plid", "gu");
        // The top-level su is not used. The stored su comes from the ^u action.
        push.putString("su", "http://other.example/su");
        push.putString("com.urbanairship.actions", "{\"^u\":\"http://127.0.0.1/story/10001\"}");
        // setPackage restricts delivery to this app's receivers.
        app.sendBroadcast(new Intent("com.urbanairship.push.RECEIVED").setPackage(app.getPackageName())
                .putExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE", push));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushForAnotherPlidIsStoredAndShowsNothing() throws Exception {
        // This is the store's own list, so it shows pushes stored after this line.
        List<JSONObject> stored = PushStore.getInstance(app).stored;
        receive();
        // No plid stored yet: the push is dropped.
        assertTrue(stored.isEmpty());

        // commit is synchronous, so the plid is written before the next push is handled.
        AppPreferences.getInstance(app).edit().putString("plid", "en").commit();
        receive();

        // A push for a plid other than the stored one starts no display service and posts no
        // notification; it is only stored.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertEquals(1, stored.size());
        assertEquals("Headline", stored.get(0).getString("message"));
        assertEquals("gu", stored.get(0).getString("plid"));
        // With only a ^u action, dl is stored as an empty string rather than left out.
        assertEquals("", stored.get(0).getString("dl"));
        assertEquals("http://127.0.0.1/story/10001", stored.get(0).getString("su"));
    }
}
