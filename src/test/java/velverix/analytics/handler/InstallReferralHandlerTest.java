package velverix.analytics.handler;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.apsalar.sdk.ApsalarReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import velverix.activitysdk.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class InstallReferralHandlerTest {

    private static final String REFERRER = "utm_source%3Dnewsletter";

    /** The broadcast as the system hands it to this receiver alone (Robolectric would deliver it to every receiver of the action). */
    private static void deliver(Application app, String referrer) {
        new InstallReferralHandler().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
    }

    @Test
    public void newReferrerIsStoredAndHandedOnToTheAppsOtherReceiverOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // saved is static and persists across tests. Clearing it lets the singleton-list check
        // count only these two deliveries.
        ApsalarReceiver.saved.clear();

        deliver(app, REFERRER);
        // A second delivery of the same referrer must not be handed on again.
        deliver(app, REFERRER);

        // _ref keeps the referrer as received, still URL-encoded.
        assertEquals(REFERRER, KeyValueStore.getValue("_ref", app));
        // handed on to InstallReferrerReceiver, which passes it to Apsalar and keeps utm_source
        assertEquals(Collections.singletonList("utm_source=newsletter"), ApsalarReceiver.saved);
        assertEquals("newsletter", app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("install_referrer", null));
    }
}
