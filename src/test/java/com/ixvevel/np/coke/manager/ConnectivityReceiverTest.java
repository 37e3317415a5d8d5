package com.ixvevel.np.coke.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenroria.reader.ReaderTestBase;
import com.ixvevel.np.coke.service.CokeRequestService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import newsserver.Collected;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest extends ReaderTestBase {

    private static final String OPEN = "{\"action\":\"open\",\"label\":\"10001\"}";
    private static final String SHARE = "{\"action\":\"share\",\"label\":\"10009\"}";

    private Application app;
    private final AnalyticsManager manager = AnalyticsManager.getInstance();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Statics outlive a test in Robolectric's sandbox: the manager follows this test's app
        manager.init(app);
        // Events left over from earlier tests would otherwise join this test's batch.
        manager.queue.clear();
    }

    /** The system's broadcast after the network changed. */
    private void networkChanged(boolean connected) {
        // Connected gives a connected Wi-Fi network. Disconnected gives no active network at all.
        NetworkInfo info = connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectedBroadcastSendsTheQueuedEventsToTheCollectorAsOneBatch() {
        manager.queue.add(OPEN);
        manager.queue.add(SHARE);
        // The collector's record outlives a test, so counts are taken relative to this point.
        int before = Collected.received("coke").size();

        networkChanged(true);
        // The queue is emptied when the broadcast is handled, before any send has finished.
        assertTrue(manager.queue.isEmpty());
        // The receiver only starts the service, and Robolectric does not run it. The service is
        // built here from the captured intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CokeRequestService.class.getName(), start.getComponent().getClassName());
        Service sender = Robolectric.buildService(CokeRequestService.class, start).create().startCommand(0, 1).get();
        // The send finishes off the main thread, and the service stops itself once it is done.
        waitFor("the sender to finish", () -> shadowOf(sender).isStoppedBySelf());

        List<String> received = Collected.received("coke");
        assertEquals(before + 1, received.size());
        // Both queued events arrive as one JSON array, in queue order.
        assertEquals("[" + OPEN + "," + SHARE + "]", received.get(before));
        assertTrue(manager.queue.isEmpty());
    }

    @Test
    public void disconnectedBroadcastKeepsTheQueue() {
        manager.queue.add(OPEN);

        networkChanged(false);
        assertEquals(1, manager.queue.size());
        // Offline, no sender is started and the queued event stays.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
