package com.fenroria.reader.Fragments.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntertainmentFragmentTest extends ReaderTestBase {

    @After
    public void restore() throws Exception {
        restoreClients();
    }

    /** Opens the home screen and waits until its own sections are in. */
    private static HomePageActivity openHome() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout sections = home.findViewById(R.id.llCategoryArticles);
        waitFor("home sections", () -> sections.getChildCount() > 0);
        return home;
    }

    @Test
    public void listKeepsItsSpacingWhenTheTabIsOpenedAgain() {
        TabLayout tabs = openHome().findViewById(R.id.tabs);
        tabs.getTabAt(4).select();
        // Looked up from the root view, since the list lives in the tab's page, not in the tab
        // strip.
        RecyclerView list = tabs.getRootView().findViewById(R.id.rvEntertainment);
        waitFor("articles", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // The top of row 1 captures the spacing added above it.
        int secondTop = row(list, 1).getTop();

        RecyclerView.Adapter<?> first = list.getAdapter();
        // Switching away and back builds a new adapter; the wait below tells when that happened.
        tabs.getTabAt(3).select();
        tabs.getTabAt(4).select();
        waitFor("articles again", () -> list.getAdapter() != first);
        // The same top means the spacing was not added a second time.
        assertEquals(secondTop, row(list, 1).getTop());
    }

    @Test
    public void failedRequestClosesTheProgress() throws Exception {
        TabLayout tabs = openHome().findViewById(R.id.tabs);
        holdAnswers();
        tabs.getTabAt(4).select();
        // The progress dialog is up while the answer is held.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("article request", () -> heldAnswers.size() == 1);
        heldAnswers.get(0).run();
        assertEquals(tabs.getResources().getString(R.string.err_something_went_wrong), ShadowToast.getTextOfLatestToast());
        // The failure must close the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
