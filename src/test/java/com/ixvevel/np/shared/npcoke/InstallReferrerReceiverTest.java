package com.ixvevel.np.shared.npcoke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.apsalar.sdk.ApsalarReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import velverix.activitysdk.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    /** As the Play Store sends it: the query string URL-encoded as a whole. */
    private static final String REFERRER = "utm_source%3Dnewsletter%26utm_medium%3Demail";

    @Test
    public void referrerBroadcastStoresTheReferrerAndUtmSourceOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // saved is a static list that persists across tests. Clearing it first lets the
        // singleton-list check count only this broadcast.
        ApsalarReceiver.saved.clear();

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", REFERRER));
        // sendBroadcast only queues delivery. Idling the main looper runs the receivers before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry means Apsalar is handed the referrer once, with the query string
        // decoded.
        assertEquals(Collections.singletonList("utm_source=newsletter&utm_medium=email"), ApsalarReceiver.saved);
        assertEquals("newsletter", app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("install_referrer", null));
        // _ref keeps the referrer exactly as received, still encoded. Only Apsalar's copy and
        // utm_source are decoded.
        assertEquals(REFERRER, KeyValueStore.getValue("_ref", app));
        assertEquals("self", KeyValueStore.getValue("_installer", app));
    }
}
