package velverix.context.counthandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import velverix.activitysdk.Api;
import velverix.context.sync.ContextSyncTask;

@RunWith(RobolectricTestRunner.class)
public class DataBackupReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void syncBackOn() {
        // syncEnabled is static. It is restored after every test so that one test turning it off
        // cannot affect the others.
        Api.syncEnabled = true;
    }

    @Test
    public void bootInitialisesTheSdkAgainWithItsStoredConfig() {
        // the app's own first start of the SDK
        Api.initialize(app, "{\"appKey\":\"reader-demo\"}");
        // This drops the app's own call, so the list afterwards holds only what the boot broadcast
        // caused.
        Api.initialized.clear();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        // The boot path reuses the config from the earlier initialize, unchanged.
        assertEquals(Arrays.asList("{\"appKey\":\"reader-demo\"}"), Api.initialized);
    }

    /** The system's package broadcast; addressed to the receiver, as Robolectric drops the filter's data scheme. */
    private void packageBroadcast(String action) {
        // setClass makes the intent explicit, so it reaches DataBackupReceiver without being
        // matched against the filter.
        app.sendBroadcast(new Intent(action, Uri.parse("package:com.example.game")).setClass(app, DataBackupReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packageChangesSyncAppsAndContextOnlyWhileSyncIsOn() {
        // Both counters are static and keep counting across tests, so the checks are relative to
        // these starting values.
        int apps = AppSyncTask.runs, contexts = ContextSyncTask.starts;
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED);
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED);
        // Added and removed each cause exactly one sync of each kind.
        assertEquals(apps + 2, AppSyncTask.runs);
        assertEquals(contexts + 2, ContextSyncTask.starts);

        Api.syncEnabled = false;
        // With sync off, a package change starts neither sync, so both counts stay at +2.
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED);
        assertEquals(apps + 2, AppSyncTask.runs);
        assertEquals(contexts + 2, ContextSyncTask.starts);
    }
}
