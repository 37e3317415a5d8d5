package com.fenroria.reader.Fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenroria.reader.Activities.HoroscopeArticleDetailActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.Utilities.IntentConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeDetailFragmentTest extends ReaderTestBase {

    @Test
    public void aSignThatFailsAfterItsScreenClosedShowsTheErrorToast() {
        // A sign the server does not know answers 404; the screen is closed right after Retry.
        Context app = RuntimeEnvironment.getApplication();
        // Only one sign is passed, with a null image, so position 0 is the only page.
        Intent intent = new Intent(app, HoroscopeArticleDetailActivity.class)
                .putExtra(IntentConstants.ARTICLE_POSITION, 0)
                .putStringArrayListExtra(IntentConstants.CATEGORY_IDS, new ArrayList<>(Arrays.asList("866d1e2731c87b7a9068a5865f72ee7263bff3e634f2f499")))
                .putStringArrayListExtra(IntentConstants.CATEGORY_DES, new ArrayList<>(Arrays.asList("ophiuchus")))
                .putStringArrayListExtra(IntentConstants.HOROSCOPE_IMAGES, new ArrayList<>(Arrays.asList((String) null)))
                .putStringArrayListExtra(IntentConstants.HOROSCOPE_TITLES, new ArrayList<>(Arrays.asList("Ophiuchus")));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the exact earlier network state can be put back after the offline start.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Starting offline makes the screen show Retry instead of the sign.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<HoroscopeArticleDetailActivity> screen = Robolectric.buildActivity(HoroscopeArticleDetailActivity.class, intent).setup();
        // The network is back before the tap, so the retry reaches the server and gets a 404
        // rather than a connection failure.
        shadowOf(cm).setActiveNetworkInfo(online);
        findText(screen.get().getWindow().getDecorView(), app.getString(R.string.retry)).performClick();
        // The screen is destroyed before the answer arrives, but the error toast is still
        // expected.
        screen.pause().stop().destroy();
        String error = app.getString(R.string.err_something_went_wrong);
        // Keeps the looper running so the late failure is delivered after the destroy.
        waitFor("error toast", () -> error.equals(ShadowToast.getTextOfLatestToast()));
    }
}
