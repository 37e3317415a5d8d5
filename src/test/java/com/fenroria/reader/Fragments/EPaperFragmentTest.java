package com.fenroria.reader.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EPaperFragmentTest extends ReaderTestBase {

    @Test
    public void ePaperTabLoadsTheEPaperPageAndKeepsItsLinksInside() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.tabEpaper).performClick();
        settle(100);
        WebView web = home.findViewById(R.id.webview);
        // Base URL of the server the tests read from, given as a system property.
        String server = System.getProperty("reader.server");
        assertEquals(server + "/epaper/", shadowOf(web).getLastLoadedUrl());

        String page = server + "/img/epaper-ahmedabad-page-2.png";
        // True means the client took the link and loaded it in this WebView, so it stays inside
        // the app.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }
}
