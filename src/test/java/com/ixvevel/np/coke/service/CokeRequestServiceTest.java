package com.ixvevel.np.coke.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.ReaderTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import newsserver.Collected;

@RunWith(RobolectricTestRunner.class)
public class CokeRequestServiceTest extends ReaderTestBase {

    private static final String OPEN = "{\"action\":\"open\",\"label\":\"10001\"}";

    @Test
    public void postsAnEventAndReportsSuccessOnlyFor2xx() {
        CokeRequestService sender = Robolectric.setupService(CokeRequestService.class);

        // The "coke-single" path takes the event and yields true. The "503" path must yield false,
        // since only a 2xx reply counts as success.
        assertTrue(sender.sendJson(OPEN, ApiConstant.BASE_URL + "/collect/coke-single"));
        assertEquals(Collections.singletonList(OPEN), Collected.received("coke-single"));
        assertFalse(sender.sendJson(OPEN, ApiConstant.BASE_URL + "/collect/503"));
    }

    @Test
    public void batchSkipsEmptyItemsAndAMalformedOneSendsNothing() {
        CokeRequestService sender = Robolectric.setupService(CokeRequestService.class);

        // Empty items are skipped, so only "[" + OPEN + "]" is posted.
        assertTrue(sender.sendJsonBatch(Arrays.asList(OPEN, ""), ApiConstant.BASE_URL + "/collect/coke-batch"));
        // A malformed item fails the whole batch before anything is posted. The collector ends
        // with only the first batch.
        assertFalse(sender.sendJsonBatch(Arrays.asList(OPEN, "not json"), ApiConstant.BASE_URL + "/collect/coke-batch"));
        assertEquals(Collections.singletonList("[" + OPEN + "]"), Collected.received("coke-batch"));
    }
}
