// Stand-in for the Colombia ad SDK's SubmitSuccessTask: shows the thank-you page after a lead was submitted.
package com.ixvevel.colombia.android.service;

final class SubmitSuccessTask implements Runnable {
    private final LeadGenInterface leadGenInterface;

    SubmitSuccessTask(LeadGenInterface leadGenInterface) {
        this.leadGenInterface = leadGenInterface;
    }

    @Override
    public void run() {
        LeadGenActivity activity = leadGenInterface.activity;
        activity.mWebView.loadData(activity.showMessage(activity.SUCCESS_MSG), "text/html", "UTF-8");
    }
}
