package com.ixvevel.colombia.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixvevel.colombia.android.internal.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LeadGenActivityTest {
    /**
     * "{{FROM_ID}}" is replaced by the itemId extra, so "item-42" becomes the form's id.
     */
    private static final String FORM = "<form id=\"{{FROM_ID}}\"><input name=\"email\">"
            + "<button onclick=\"ColombiaSdk.onSubmit('http://ads.example/postback')\">Send</button></form>";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initSdk() {
        // the ad SDK's initialisation in the host app
        ContextProvider.init(app);
    }

    private LeadGenActivity start(String snippet) {
        Intent intent = new Intent(app, LeadGenActivity.class).putExtra("snippet", snippet).putExtra("lId", 7).putExtra("itemId", "item-42");
        return Robolectric.buildActivity(LeadGenActivity.class, intent).setup().get();
    }

    /**
     * The last loadData content, or null if the activity only used loadDataWithBaseURL or loadUrl.
     */
    private static String page(LeadGenActivity activity) {
        ShadowWebView.LoadData data = shadowOf(activity.mWebView).getLastLoadData();
        return data == null ? null : data.data;
    }

    @Test
    public void submitThanksThenASecondStartShowsAlreadySubmitted() {
        LeadGenActivity activity = start(FORM);
        ShadowWebView web = shadowOf(activity.mWebView);
        assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith("<form id=\"item-42\">"));

        // the form's button, through the JavaScript bridge
        ((LeadGenInterface) web.getJavascriptInterface("ColombiaSdk")).onSubmit("http://ads.example/postback");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity).contains("Thanks for sharing your Details!"));
        // The thanks page stays up for a while, and the activity has finished once 3 s have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());

        // A second start with the same extras shows the already-submitted page through loadData
        // and never loads the form.
        LeadGenActivity again = start(FORM);
        assertTrue(page(again).contains("You have already submitted your enquiry."));
        assertNull(shadowOf(again.mWebView).getLastLoadDataWithBaseURL());
    }

    @Test
    public void submitWithoutPostbackLeavesTheFormOpen() {
        LeadGenActivity activity = start(FORM);
        ((LeadGenInterface) shadowOf(activity.mWebView).getJavascriptInterface("ColombiaSdk")).onSubmit("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.isFinishing());

        // An empty postback records nothing, so the next start loads the form again and loadData
        // is never called.
        assertNull(page(start(FORM)));
    }

    @Test
    public void cancelFromTheBridgeThreadTellsThePageOnTheUiThread() throws Exception {
        LeadGenActivity activity = start(FORM);
        ShadowWebView web = shadowOf(activity.mWebView);
        // the page's cancel button, through the JavaScript bridge, which calls in on its own thread
        Thread bridge = new Thread(((LeadGenInterface) web.getJavascriptInterface("ColombiaSdk"))::onCancel);
        bridge.start();
        bridge.join();
        assertNull(web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onColombiaSDKClose()", web.getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void httpSnippetLoadsAsPage() {
        // A snippet that is a URL is loaded as a page, not as data.
        assertEquals("https://leadgen.example/form", shadowOf(start("https://leadgen.example/form").mWebView).getLastLoadedUrl());
    }
}
