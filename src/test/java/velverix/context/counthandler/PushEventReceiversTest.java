package velverix.context.counthandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import velverix.ruleengine.pushmanager.PushEventHandler;

@RunWith(RobolectricTestRunner.class)
public class PushEventReceiversTest {

    @Test
    public void actionAndNotificationEventsReachThePushEventHandler() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> handled = PushEventHandler.handled;
        // handled is shared across tests, so positions are counted from its size at this point.
        int before = handled.size();

        // the SDK's own notifications address these receivers directly
        app.sendBroadcast(new Intent(app, ActionEventReceiver.class).putExtra("cmpid", "cmp-1"));
        app.sendBroadcast(new Intent(app, NotificationEventReceiver.class).putExtra("cmpid", "cmp-2"));
        // A single idle delivers both broadcasts. They are handled in the order sent, cmp-1 before
        // cmp-2, with their extras intact.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 2, handled.size());
        assertEquals("cmp-1", handled.get(before).getStringExtra("cmpid"));
        assertEquals("cmp-2", handled.get(before + 1).getStringExtra("cmpid"));
    }
}
