/*
 * Finishes the activity given as context when any message arrives; closeLeadGen sends it a delayed
 * empty message.
 */
package com.ixvevel.colombia.android.service;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

final class FinishHandler extends Handler {
    private Context context;

    FinishHandler(final Context context) {
        this.context = context;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // The context must be an Activity, or this cast throws.
        final Activity activity = (Activity) context;
        activity.finish();
    }


}
