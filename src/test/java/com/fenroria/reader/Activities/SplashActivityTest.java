package com.fenroria.reader.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.Utilities.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ReaderTestBase {

    private SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Started with the launcher intent, as from the app's icon.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartShowsTermsAndContinueOpensHome() {
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.llTnc).getVisibility());
        // A connection change while the terms wait for Continue goes nowhere.
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.llTnc).getVisibility());
        splash.findViewById(R.id.btnContinue).performClick();

        HomePageActivity home = startNext(HomePageActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(new PreferenceUtility(home).getTermsAndConditionsAccepted());
    }

    @Test
    public void laterStartSkipsTermsAndOpensHomeAfterTheDelay() {
        // Terms accepted beforehand take the path with the terms panel hidden.
        new PreferenceUtility(RuntimeEnvironment.getApplication()).setTermsAndConditionsAccepted();
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.llTnc).getVisibility());
        // Nothing starts before the delay runs out.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 2000 ms of looper time runs the delayed start of home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        startNext(HomePageActivity.class);
    }

    @Test
    public void backDuringTheDelayStartsNothing() {
        new PreferenceUtility(RuntimeEnvironment.getApplication()).setTermsAndConditionsAccepted();
        SplashActivity splash = launch();
        // Back must cancel the pending start: after the full 2000 ms nothing has been started.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineShowsRetryAndStaysOnSplash() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before launch, so the screen starts offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        splash.findViewById(R.id.btnContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = splash.getWindow().getDecorView();
        // The offline notice and its retry action are found by text anywhere in the window.
        assertTrue(texts(decor).contains(splash.getString(R.string.NoInternetConnection)));
        assertTrue(texts(decor).contains(splash.getString(R.string.retry)));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());
    }
}
