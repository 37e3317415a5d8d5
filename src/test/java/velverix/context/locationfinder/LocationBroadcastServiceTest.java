package velverix.context.locationfinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.preference.PreferenceManager;

import com.fenroria.reader.ReaderTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationBroadcastServiceTest {

    @Test
    public void startAsksForAFixAndBroadcastsTheLastStoredOneToTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location permission is needed for the request on the GPS provider checked below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The service reads the last stored update from the default shared preferences under these
        // keys and copies it into the broadcast extras.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("LFT_SP_KEY_LAST_LOCATION_UPDATE_PROVIDER", "network")
                .putFloat("LFT_SP_KEY_LAST_LOCATION_UPDATE_LAT", 23.0225f)
                .putFloat("LFT_SP_KEY_LAST_LOCATION_UPDATE_LNG", 72.5714f)
                .putInt("LFT_SP_KEY_LAST_LOCATION_UPDATE_ACCURACY", 40)
                .putLong("LFT_SP_KEY_LAST_LOCATION_UPDATE_TIME", 1700000000000L)
                .putLong("LFT_SP_KEY_LAST_LOCATION_SUBMIT_TIME", 1700000060000L)
                .commit();

        Robolectric.buildService(LocationBroadcastService.class).create().startCommand(0, 1);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The broadcast is sent some time after startCommand returns, so the test polls for it.
        ReaderTestBase.waitFor("the location broadcast", () -> !sent.isEmpty());
        Intent fix = sent.get(0);
        assertEquals("com.velverix.LocationFinderLibrary.LOCATION_CHANGED_TICK", fix.getAction());
        // The broadcast is limited to this app's package.
        assertEquals(app.getPackageName(), fix.getPackage());
        assertEquals("network", fix.getStringExtra("provider"));
        // Floats are compared with a tolerance of 0.00001.
        assertEquals(23.0225f, fix.getFloatExtra("latitude", 0), 0.00001f);
        assertEquals(72.5714f, fix.getFloatExtra("longitude", 0), 0.00001f);
        assertEquals(40, fix.getIntExtra("accuracy", 0));
        assertEquals(1700000000000L, fix.getLongExtra("updatetime", 0));
        // submittime is passed separately from updatetime; here it is 60000 ms (one minute) later.
        assertEquals(1700000060000L, fix.getLongExtra("submittime", 0));

        // and a one-shot fix was asked for (fine accuracy, as the network provider is off here)
        List<LocationRequest> asked = shadowOf(app.getSystemService(LocationManager.class)).getLocationRequests(LocationManager.GPS_PROVIDER);
        assertEquals(1, asked.size());
        // A limit of one update makes this a one-shot request, not continuous updates.
        assertEquals(1, asked.get(0).getMaxUpdates());
    }
}
