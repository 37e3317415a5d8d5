package velverix.context.counthandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import velverix.activitysdk.Api;
import velverix.context.database.CampaignDatabase;
import velverix.context.database.PushCampaignRecord;

@RunWith(RobolectricTestRunner.class)
public class TimeTickReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<PushCampaignRecord> campaigns = CampaignDatabase.getInstance(app).pushCampaigns;
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void activePushCampaignSetsTheTickAlarmAndATickRecordsAVote() throws Exception {
        // The second argument is how many times the campaign has triggered so far.
        campaigns.add(new PushCampaignRecord("{\"type\":\"PUSH\",\"interval\":300000}", 0));
        // shorter, but completed, used up, or not a push
        campaigns.add(new PushCampaignRecord("{\"type\":\"PUSH\",\"interval\":60000,\"completed\":true}", 0));
        // Used up: it has triggered 2 times out of a maxCount of 2.
        campaigns.add(new PushCampaignRecord("{\"type\":\"PUSH\",\"interval\":120000,\"maxCount\":2}", 2));
        campaigns.add(new PushCampaignRecord("{\"type\":\"INAPP\",\"interval\":180000}", 0));

        TimeTickReceiver.scheduleTicks(app, false);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Elapsed realtime is not moved by wall-clock changes, and the _WAKEUP type wakes the
        // device when the alarm goes off.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The repeat interval is 300000 ms (5 minutes), taken from the only active push campaign,
        // even though the inactive ones are shorter.
        assertEquals(300000L, alarm.getIntervalMs());
        assertEquals(TimeTickReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        int votes = Api.votes.size();
        // Firing the alarm's PendingIntent reaches TimeTickReceiver, which records a TIME vote.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TIME", Api.votes.get(votes));
    }

    @Test
    public void noActivePushCampaignCancelsTheAlarm() {
        campaigns.add(new PushCampaignRecord("{\"type\":\"PUSH\",\"interval\":300000,\"maxCount\":1}", 0));
        TimeTickReceiver.scheduleTicks(app, false);
        // It has triggered 0 times out of a maxCount of 1, so it is still active and one alarm is
        // set.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // it has triggered its one time
        campaigns.set(0, new PushCampaignRecord("{\"type\":\"PUSH\",\"interval\":300000,\"maxCount\":1}", 1));
        TimeTickReceiver.scheduleTicks(app, false);
        // With no active push campaign left, the alarm set earlier is cancelled rather than left
        // running.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void aCampaignActiveAgainAfterTheCancelSetsTheAlarmAgain() {
        campaigns.add(new PushCampaignRecord("{\"type\":\"PUSH\",\"interval\":300000}", 0));
        TimeTickReceiver.scheduleTicks(app, false);
        campaigns.set(0, new PushCampaignRecord("{\"type\":\"PUSH\",\"interval\":300000,\"completed\":true}", 0));
        TimeTickReceiver.scheduleTicks(app, false);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // a new campaign with the same interval
        campaigns.add(new PushCampaignRecord("{\"type\":\"PUSH\",\"interval\":300000}", 0));
        TimeTickReceiver.scheduleTicks(app, false);
        // After a cancel, the same interval must be scheduled again rather than skipped as if it
        // were still set.
        assertEquals(300000L, alarms.peekNextScheduledAlarm().getIntervalMs());
    }
}
