package com.fenroria.reader.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.ModelsNew.Category.Article.Bookmark;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.Utilities.DisplayInfoConstants;
import com.fenroria.reader.Utilities.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends ReaderTestBase {

    private SettingsActivity openFromHome() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.txtSettings).performClick();
        return startNext(SettingsActivity.class);
    }

    /**
     * Returns the intent the click started, or null; each call takes the next recorded start, so
     * rows are checked in click order.
     */
    private Intent clicked(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void darkThemeAndLargeFontAreKeptAndApplied() {
        SettingsActivity settings = openFromHome();
        settings.findViewById(R.id.rbLarge).performClick();
        assertEquals(25, new PreferenceUtility(settings).getFontSizeForDetails());
        // The stored size is in sp and getTextSize is in px: 25 sp at a scaledDensity of 1.0 is 25
        // px.
        assertEquals(25f * settings.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) settings.findViewById(R.id.txtSampleText)).getTextSize(), 0.01f);

        settings.findViewById(R.id.rbDark).performClick();
        // Runs what the dark choice posted to the main looper before the stored theme is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PreferenceUtility.THEME_ID_DARK, new PreferenceUtility(settings).getCurrentTheme());
        // The home screen built from now on draws on the dark background.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The background sits on frameContainer's parent, not on frameContainer itself.
        ColorDrawable background = (ColorDrawable) ((android.view.View) home.findViewById(R.id.frameContainer).getParent()).getBackground();
        assertEquals(ContextCompat.getColor(home, R.color.backgroundColor_dark), background.getColor());
    }

    @Test
    public void deleteCacheEmptiesTheCacheOnlyAfterYesAndKeepsTheRest() throws Exception {
        SettingsActivity settings = openFromHome();
        File cached = new File(settings.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        PreferenceUtility prefs = new PreferenceUtility(settings);
        prefs.addBookmark(new Bookmark("c1", "10002"));
        prefs.setCurrentTheme(PreferenceUtility.THEME_ID_SEPIA);

        settings.findViewById(R.id.txtDeleteCache).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative first: cancelling must leave the cache file; only the positive button deletes
        // it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cached.exists());

        settings.findViewById(R.id.txtDeleteCache).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        // What the next start reads: the stored preferences file.
        String stored = new String(Files.readAllBytes(new File(settings.getDataDir(), "shared_prefs/NgsPref.xml").toPath()));
        // The bookmark with id 10002 and the sepia theme, stored as 2, must survive the cache
        // wipe.
        assertTrue(stored.contains("10002"));
        assertTrue(stored.contains("<int name=\"selTheme\" value=\"2\" />"));
    }

    @Test
    public void outwardRowsFireTheirIntentsAndBackReturnsHome() {
        SettingsActivity settings = openFromHome();
        String pkg = settings.getPackageName();

        Intent notifications = clicked(settings, R.id.txtNotificationSetting);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals(pkg, notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals("market://details?id=" + pkg, clicked(settings, R.id.txtRateUs).getDataString());
        Intent facebook = clicked(settings, R.id.txtLikeUsOnFb);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(DisplayInfoConstants.getFacebookPageURL(settings), facebook.getDataString());

        // Share and support go through a chooser; the intent to check is its EXTRA_INTENT.
        Intent share = clicked(settings, R.id.txtShareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        Intent mail = clicked(settings, R.id.txtSupport).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + ApiConstant.MAIL_ADDRESS, mail.getDataString());
        assertEquals(AboutUsActivity.class.getName(), clicked(settings, R.id.txtAbout).getComponent().getClassName());

        // Back starts home explicitly and finishes this screen.
        settings.onBackPressed();
        assertEquals(HomePageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
