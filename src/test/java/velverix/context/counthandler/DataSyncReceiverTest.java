package velverix.context.counthandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import velverix.activitysdk.Api;
import velverix.context.sync.ContextSyncTask;
import velverix.context.utility.SharedPrefs;
import velverix.jni.connector.ConnectorManager;
import velverix.ruleengine.action.RuleActionTask;
import velverix.ruleengine.pushmanager.PushManager;

@RunWith(RobolectricTestRunner.class)
public class DataSyncReceiverTest {

    @Test
    public void aTickRunsEverySyncStepOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken before the broadcast, so the tick time stored by the receiver must be at or after
        // it.
        long start = System.currentTimeMillis();
        // Every counter here is static and shared across tests. Each one is checked as exactly +1
        // from its value at this point.
        int refreshes = Api.refreshes, queue = Api.getInstance().getQueue().processed, votes = Api.votes.size();
        int connector = ConnectorManager.getInstance(app).syncs, context = ContextSyncTask.starts, device = DeviceInfoSyncer.syncs;
        int rules = RuleActionTask.run.size(), location = AsyncLocationTask.runs, apps = AppSyncTask.runs, init = InitTask.runs;
        int campaigns = PushManager.refreshes, processed = PushManager.processed;

        // the SDK's periodic alarm addresses the receiver directly
        app.sendBroadcast(new Intent(app, DataSyncReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        // The tick stores the current time under appLastTickedTime.
        assertTrue(SharedPrefs.getLong("appLastTickedTime", app) >= start);
        assertEquals(refreshes + 1, Api.refreshes);
        assertEquals(connector + 1, ConnectorManager.getInstance(app).syncs);
        assertEquals(queue + 1, Api.getInstance().getQueue().processed);
        assertEquals(context + 1, ContextSyncTask.starts);
        assertEquals(device + 1, DeviceInfoSyncer.syncs);
        List<Intent> ruleRuns = RuleActionTask.run;
        assertEquals(rules + 1, ruleRuns.size());
        // A tick runs the rules with an empty RuleId and with Forced as the string "false", not a
        // boolean.
        assertEquals("", ruleRuns.get(rules).getStringExtra("RuleId"));
        assertEquals("false", ruleRuns.get(rules).getStringExtra("Forced"));
        // The tick's vote is the first one after the existing entries, and it is TIME.
        assertEquals("TIME", Api.votes.get(votes));
        assertEquals(location + 1, AsyncLocationTask.runs);
        assertEquals(apps + 1, AppSyncTask.runs);
        assertEquals(campaigns + 1, PushManager.refreshes);
        assertEquals(processed + 1, PushManager.processed);
        assertEquals(init + 1, InitTask.runs);
    }
}
