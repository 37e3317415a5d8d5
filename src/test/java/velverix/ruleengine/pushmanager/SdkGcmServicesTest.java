package velverix.ruleengine.pushmanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkGcmServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers the intent as Play services would: to the app's service whose filter takes its action. */
    private void deliver(Intent intent, Class<? extends Service> expected) {
        // Tying the intent to this app makes resolveService check this manifest's filters. A
        // missing filter gives null and fails here.
        intent.setPackage(app.getPackageName());
        assertEquals(expected.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        Robolectric.buildService(expected, intent).create().startCommand(0, 1);
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void gcmMessageReachesThePushProcessor() {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "123456")
                .putExtra("message", "{\"cmpid\":\"cmp-9\",\"nh\":\"Monsoon offer\"}"), SdkGcmListenerService.class);
        assertEquals("{\"cmpid\":\"cmp-9\",\"nh\":\"Monsoon offer\"}", last(PushMessageProcessor.processed));
    }

    @Test
    public void tokenRefreshForcesANewRegistration() {
        // registrations is static, so it is read relative to before. The single new entry must be
        // TRUE.
        int before = PushManager.registrations.size();
        deliver(new Intent("com.google.android.gms.iid.InstanceID"), SdkGcmIDListenerService.class);
        assertEquals(before + 1, PushManager.registrations.size());
        assertEquals(Boolean.TRUE, last(PushManager.registrations));
    }
}
