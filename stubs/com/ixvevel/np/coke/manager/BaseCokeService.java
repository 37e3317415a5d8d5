// Stand-in for com.ixvevel.np.coke.manager.BaseCokeService, the newer Coke analytics SDK's sender
// service (analytics upload is an outside service, not rebuilt here). It works as CokeBaseSender does,
// posting to the collector stream "npcoke" (ApiConstant.BASE_URL + "/collect/npcoke"), one event alone
// with sendEvent, more with sendEvents.
package com.ixvevel.np.coke.manager;

import java.util.List;

public abstract class BaseCokeService extends CokeBaseSender {

    public BaseCokeService() {
        collectorStream = "npcoke";
    }

    @Override
    protected boolean sendJson(String payLoad, String url) {
        return sendEvent(payLoad, url);
    }

    @Override
    protected boolean sendJsonBatch(List<String> payLoads, String url) {
        return sendEvents(payLoads, url);
    }

    protected abstract boolean sendEvent(String payload, String url);

    protected abstract boolean sendEvents(List<String> payload, String url);
}
