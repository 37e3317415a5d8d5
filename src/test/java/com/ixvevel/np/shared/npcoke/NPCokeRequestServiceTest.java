package com.ixvevel.np.shared.npcoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.ReaderTestBase;
import com.ixvevel.np.coke.manager.AnalyticsManager;
import com.ixvevel.np.coke.manager.CokeBaseSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import newsserver.Collected;

@RunWith(RobolectricTestRunner.class)
public class NPCokeRequestServiceTest extends ReaderTestBase {

    private static final String OPEN = "{\"action\":\"open\",\"label\":\"10001\"}";
    private static final String SHARE = "{\"action\":\"share\",\"label\":\"10009\"}";

    /** The sender blocks until the answer is delivered on the main thread, so it runs on another one. */
    private static boolean offMain(Callable<Boolean> send) throws Exception {
        FutureTask<Boolean> task = new FutureTask<>(send);
        new Thread(task).start();
        waitFor("the answer", task::isDone);
        // get() does not block here because the task is already done. Any exception from the send
        // is rethrown wrapped in an ExecutionException.
        return task.get();
    }

    @Test
    public void startCommandPostsItsEventsToTheCollectorAsOneArray() {
        // The queue belongs to a shared singleton. Emptying it first makes the final isEmpty check
        // about this command alone.
        AnalyticsManager.getInstance().queue.clear();
        // The collector keeps every post to a stream for the whole run, so counts and indexes are
        // taken relative to this size.
        int before = Collected.received("npcoke").size();
        Intent start = new Intent().putStringArrayListExtra(CokeBaseSender.EXTRA_EVENTS, new ArrayList<>(Arrays.asList(OPEN, SHARE)));

        // The service stops itself when its posts are done, which is what the wait below watches
        // for.
        NPCokeRequestService sender = Robolectric.buildService(NPCokeRequestService.class, start).create().startCommand(0, 1).get();
        waitFor("the sender to finish", () -> shadowOf(sender).isStoppedBySelf());

        List<String> received = Collected.received("npcoke");
        assertEquals(before + 1, received.size());
        // Both events go in one post, joined as a JSON array in the order given: OPEN, then SHARE.
        assertEquals("[" + OPEN + "," + SHARE + "]", received.get(before));
        assertTrue(AnalyticsManager.getInstance().queue.isEmpty());
    }

    @Test
    public void postsAnEventAndReportsSuccessOnlyFor2xx() throws Exception {
        NPCokeRequestService sender = Robolectric.setupService(NPCokeRequestService.class);

        // A post to /collect/500 must report false, both for a single event and for a batch.
        assertTrue(offMain(() -> sender.sendEvent(OPEN, ApiConstant.BASE_URL + "/collect/npcoke-single")));
        // sendEvent posts the event as it is, not wrapped in an array as the batch path does.
        assertEquals(Collections.singletonList(OPEN), Collected.received("npcoke-single"));
        assertFalse(offMain(() -> sender.sendEvent(OPEN, ApiConstant.BASE_URL + "/collect/500")));
        assertFalse(offMain(() -> sender.sendEvents(Arrays.asList(OPEN, SHARE), ApiConstant.BASE_URL + "/collect/500")));
    }
}
