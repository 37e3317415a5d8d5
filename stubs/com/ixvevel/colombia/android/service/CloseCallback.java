// Stand-in for the Colombia ad SDK's CloseCallback: closes the lead form when its frame's close control is tapped.
package com.ixvevel.colombia.android.service;

final class CloseCallback implements CloseableLayout.OnCloseListener {
    private final LeadGenActivity activity;

    CloseCallback(LeadGenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
