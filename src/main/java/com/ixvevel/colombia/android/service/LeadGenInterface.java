/*
 * Page-script bridge registered as ColombiaSdk. A non-empty postback URL is tracked, the item is
 * marked as submitted in preferences, a success task is posted and the activity is set to close
 * after a delay. An empty URL posts a failure task instead. Cancel runs the page's close hook and
 * finishes at once.
 */
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.ixvevel.colombia.android.internal.ContextProvider;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.Utils.StringUtil;
import com.ixvevel.colombia.android.network.TrackingManager;

import java.util.LinkedList;
import java.util.List;

public class LeadGenInterface {
    final LeadGenActivity activity;
    Context mContext;

    /**
     * Instantiate the interface and set the context
     */
    LeadGenInterface(LeadGenActivity activity, Context c) {
        this.activity = activity;
        mContext = c;
    }

    @JavascriptInterface
    public void onSubmit(String postbackUrl) {
        if(!StringUtil.isEmpty(postbackUrl)) {
            List<String> list = new LinkedList<>();
            list.add(postbackUrl);
            TrackingManager.trackUrls(list, 5, "LeadGen conversion tracked.");
            setMsgShown();
            // Bridge methods run off the UI thread, so WebView work is posted to the view's
            // thread.
            activity.mWebView.post(new SubmitSuccessTask(this));
            activity.closeLeadGen(mContext);
        } else {
            // The screen stays open on failure, so the user can retry.
            activity.mWebView.post(new SubmitFailureTask(this));
        }

    }

    @JavascriptInterface
    public void onCancel() {
        activity.mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Calls the page's onColombiaSDKClose function.
                activity.mWebView.loadUrl("javascript:onColombiaSDKClose()");
            }
        });
        // Finishing is not delayed for the posted script.
        activity.finish();
    }


    /**
     * Stores true under itemId in ColombiaAdsPref, and apply writes it asynchronously; getMsgShown
     * reads this flag on the next open.
     */
    private void setMsgShown() {
        Context ctx = ContextProvider.getAppContext();
        String prefName = "ColombiaAdsPref";
        String msgShown = activity.itemId;
        if (ctx != null && prefName != null && msgShown != null && !"".equals(prefName.trim()) && !"".equals(msgShown.trim())) {
            SharedPreferences pref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(msgShown, true);
            editor.apply();
        } else {
            Log.error("[Colombia]-aos:3.0.26", "Failed to set preferences..App context NULL");
        }
    }


}
