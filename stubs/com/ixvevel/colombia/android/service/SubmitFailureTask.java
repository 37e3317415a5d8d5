// Stand-in for the Colombia ad SDK's SubmitFailureTask: logs a lead submitted without a postback URL.
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.Log;

final class SubmitFailureTask implements Runnable {
    private final LeadGenInterface leadGenInterface;

    SubmitFailureTask(LeadGenInterface leadGenInterface) {
        this.leadGenInterface = leadGenInterface;
    }

    @Override
    public void run() {
        Log.error("[Colombia]-aos:3.0.26", "LeadGen submit failed for item " + leadGenInterface.activity.itemId);
    }
}
