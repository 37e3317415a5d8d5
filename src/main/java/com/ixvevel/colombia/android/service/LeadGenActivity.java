/*
 * Shows a lead-generation form in a WebView inside a CloseableLayout sized as a fraction of the
 * screen. onCreate reads the snippet, line item id and item id from the intent, builds and
 * configures the views, then loads content. If preferences record this item as already submitted,
 * a thank-you page is shown and the activity finishes after three seconds. Otherwise the snippet
 * is opened as a URL or rendered as inline HTML. LeadGenInterface, exposed to page script as
 * ColombiaSdk, records a submission and closes the screen.
 */
package com.ixvevel.colombia.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.ContextProvider;
import com.ixvevel.colombia.android.internal.Log;

public class LeadGenActivity extends Activity {
    /**
     * Message shown when the item was already submitted; its tags are rendered as HTML by
     * showMessage.
     */
    private String DEFAULT_MSG = "Thank you!.<p> You have already submitted your enquiry.</p>";
    String itemId;
    WebView mWebView;
    int lineItemId;
    String SUCCESS_MSG = "Thanks for sharing your Details!<p>We shall get back to you soon.</p>";
    private CloseableLayout mCloseableLayout;
    private String snippet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snippet = getIntent().getStringExtra("snippet");
        // Falls back to -1 when the intent has no lId extra.
        lineItemId = getIntent().getIntExtra("lId", -1);
        itemId = getIntent().getStringExtra("itemId");
        // initView must run first, because loadWebView uses mWebView.
        initView();
        loadWebView();

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the sizes for the new orientation so the dialog keeps its screen fractions
        // after rotation.
        setParams();
    }

    /**
     * Reads the flag stored under itemId in ColombiaAdsPref, the key LeadGenInterface.setMsgShown
     * writes on submit; returns false and logs when the app context is missing or itemId is null
     * or blank.
     */
    boolean getMsgShown() {
        boolean bMsgShown = false;
        Context ctx = ContextProvider.getAppContext();
        String prefName = "ColombiaAdsPref";
        String msgShown = itemId;
        if (ctx != null && prefName != null && msgShown != null && !"".equals(prefName.trim()) && !"".equals(msgShown.trim())) {
            SharedPreferences pref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            bMsgShown = pref.getBoolean(msgShown, false);
        } else {
            Log.error("[Colombia]-aos:3.0.26", "Failed to get preferences..App context NULL");
        }
        return bMsgShown;
    }

    private void loadWebView() {
        if (getMsgShown()) {
            mWebView.loadData(showMessage(DEFAULT_MSG), "text/html", "UTF-8");
            // Delays finishing by 3000 ms so the thank-you message stays visible.
            closeLeadGen(this);
        } else {
            if (CommonUtil.isHttpUrl(snippet)) {
                mWebView.loadUrl(snippet);
            } else {
                loadForm();
            }
        }
    }

    final void loadForm() {
        // Replaces every {{FROM_ID}} placeholder with itemId, so a snippet holding
        // id="{{FROM_ID}}" with itemId 42 becomes id="42".
        String form = snippet.replaceAll("\\{\\{FROM_ID\\}\\}", itemId);
        // Inline HTML is loaded against a base URL so relative references in the form resolve; no
        // history URL is set.
        mWebView.loadDataWithBaseURL("http://leadgen.example", form, "text/html", "UTF-8", null);
    }

    private void initView() {
        setContentView(R.layout.leadgen_layout);
        mCloseableLayout = (CloseableLayout) findViewById(R.id.parent_layout);
        mWebView = (WebView) findViewById(R.id.web_view);
        // CloseCallback receives the layout's close event for this activity.
        mCloseableLayout.onCloseListener = new CloseCallback(this);
        setParams();
        configureWebView();
    }

    private void configureWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11; pinch zoom stays on while the on-screen
        // buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }

        settings.setDefaultTextEncodingName("UTF-8");
        // Script is required so the form can call the ColombiaSdk bridge.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        // These two file-URL settings were added in API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Page script reaches onSubmit and onCancel through the ColombiaSdk name.
        mWebView.addJavascriptInterface(new LeadGenInterface(this, this), "ColombiaSdk");
        mWebView.setWebViewClient(new LeadGenWebViewClient(this));
    }


    /**
     * Puts msg in a centered h1 whose top padding is 30% of the screen height run through pxToDp,
     * so a 2000 px screen passes 600 to pxToDp.
     */
    final String showMessage(final String msg) {
        String html = "<html>\n" +
                "<head>\n        <style>\n" +
                "        h1 {\n" +
                "            padding-top:" + CommonUtil.pxToDp((int) (CommonUtil.getScreenHeight(this) * 0.3), this) + "px;" +
                "             color: black;\n" +
                "            text-align: center;\n" +
                "            font-size: 15px;\n" +
                "        }\n" +
                "        </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "   <h1>" + msg + "</h1>\n" +
                "</body>\n" +
                "</html>";
        return html;
    }


    /**
     * Portrait uses 90% by 80% of the screen for the layout and 85% by 75% for the WebView;
     * landscape uses 80% by 80% and 75% by 75%. On a 1080 by 1920 portrait screen this gives 972
     * by 1536 and 918 by 1440, leaving a margin around the WebView.
     */
    private void setParams() {
        FrameLayout.LayoutParams parentParams;
        FrameLayout.LayoutParams webViewParams;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            parentParams = new FrameLayout.LayoutParams((int) (CommonUtil.getScreenWidth(this) * 0.9), (int) (CommonUtil.getScreenHeight(this) * 0.8));
            webViewParams = new FrameLayout.LayoutParams((int) (CommonUtil.getScreenWidth(this) * 0.85), (int) (CommonUtil.getScreenHeight(this) * 0.75));
        } else {
            parentParams = new FrameLayout.LayoutParams((int) (CommonUtil.getScreenWidth(this) * 0.8), (int) (CommonUtil.getScreenHeight(this) * 0.8));
            webViewParams = new FrameLayout.LayoutParams((int) (CommonUtil.getScreenWidth(this) * 0.75), (int) (CommonUtil.getScreenHeight(this) * 0.75));
        }

        parentParams.gravity = Gravity.CENTER;
        webViewParams.gravity = Gravity.CENTER;
        mCloseableLayout.setLayoutParams(parentParams);
        mWebView.setLayoutParams(webViewParams);

    }

    /**
     * The Handler binds to the looper of the thread that calls this, and the activity finishes
     * three seconds later.
     */
    final void closeLeadGen(final Context context) {
        final FinishHandler finishHandler = new FinishHandler(context);
        finishHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared and destroyed before its parent's views are removed and the
        // activity is torn down.
        mWebView.clearHistory();
        mWebView.clearCache(true);
        mWebView.destroy();
        mCloseableLayout.removeAllViews();
        super.onDestroy();
    }
}
