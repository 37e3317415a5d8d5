package com.fenroria.reader.Fragments.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenroria.reader.Activities.ArticleDetailActivity;
import com.fenroria.reader.Activities.BannerAction;
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.Utilities.IntentConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest extends ReaderTestBase {

    // The stand-in's home sections, by position.
    private static final List<String> SECTIONS = Arrays.asList("ટોપ ન્યૂઝ", "ફોટો ગેલેરી", "ગુજરાત", "સ્પોર્ટ્સ", "વીડિયો", "એન્ટરટેઇનમેન્ટ");

    private HomePageActivity home;
    private LinearLayout sections;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        sections = home.findViewById(R.id.llCategoryArticles);
        // Waits for all six sections; fewer would make the positions used below miss.
        waitFor("home sections", () -> sections.getChildCount() == SECTIONS.size());
    }

    @After
    public void restore() throws Exception {
        restoreClients();
    }

    private RecyclerView section(int i) {
        // Each section is a wrapper whose first child is its list.
        return (RecyclerView) ((ViewGroup) sections.getChildAt(i)).getChildAt(0);
    }

    private List<String> sectionTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            // Row 0 of each section holds its title.
            titles.add(texts(row(section(i), 0)).get(0));
        }
        return titles;
    }

    @Test
    public void showsTheSectionsInOrderWithTheirStories() {
        assertEquals(SECTIONS, sectionTitles());
        assertEquals("Monsoon reaches the west coast two days early", texts(row(section(0), 1)).get(0));
        // The photo section is a horizontal strip of its stories.
        RecyclerView strip = row(section(1), 0).findViewById(R.id.rvMedia);
        waitFor("photo strip", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 1);
    }

    @Test
    public void refreshShowsEachSectionOnce() throws Exception {
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_view);
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // What a pull does: the spinner shows and the listener is told.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("refresh", () -> !swipe.isRefreshing());
        // Late answers get time to land; a section added twice would change the title list.
        settle(1000);
        assertEquals(SECTIONS, sectionTitles());
    }

    @Test
    public void offlineStartShowsTheAlertUntilRetryLoadsTheSections() {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Rebuilt with the network gone; the activity from openHome was built online.
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        settle(100);
        View alert = home.findViewById(R.id.txtAlert);
        assertEquals(View.VISIBLE, alert.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The retry action on the offline snackbar.
        home.findViewById(R.id.snackbar_action).performClick();
        // Re-read from the new activity; the field still holds the list from openHome.
        sections = home.findViewById(R.id.llCategoryArticles);
        waitFor("home sections", () -> sections.getChildCount() == SECTIONS.size());
        assertEquals(View.GONE, alert.getVisibility());
    }

    @Test
    public void refreshWithoutNetworkReportsBothFailedRequestsAndStopsTheSpinner() throws Exception {
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_view);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        // Lets the startup requests finish so only the refresh's failures are counted.
        settle(500);
        withoutNetwork(() -> {
            swipe.setRefreshing(true);
            refresh.onRefresh();
            // The banner request and the sections request each say so.
            waitFor("both failures", () -> ShadowToast.shownToastCount() == 2);
        });
        assertEquals(home.getString(R.string.err_something_went_wrong), ShadowToast.getTextOfLatestToast());
        // Both failures must stop the spinner and close the progress dialog.
        assertFalse(swipe.isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void coverStoryOpensTheDetailPagerWithTheSectionsIds() {
        // Row 1 of the first section is its cover story; row 0 is the title.
        row(section(0), 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Position 0: the cover is the first of the section's ids.
        assertEquals(0, intent.getIntExtra(IntentConstants.ARTICLE_POSITION, -1));
        assertEquals(Arrays.asList("10001", "10002", "10003"), intent.getStringArrayListExtra(IntentConstants.ARTICLE_IDS));
        assertEquals("ટોપ ન્યૂઝ", intent.getStringExtra(IntentConstants.ARTICLE_CATEGORY_TITLE));
    }

    @Test
    public void bannerAndXmlStripsShowTheStandInsData() {
        View banner = home.findViewById(R.id.BannerImg);
        View results = home.findViewById(R.id.llResults);
        View ad = home.findViewById(R.id.ivAds);
        waitFor("banner and strips", () -> banner.getVisibility() == View.VISIBLE
                && results.getVisibility() == View.VISIBLE && ad.getVisibility() == View.VISIBLE);
        // Results read in layout order: the title, then each party's name and number.
        assertEquals(Arrays.asList("Municipal election results", "Party A", "48", "Party B", "35", "Party C", "9"), texts(results));

        banner.performClick();
        Intent bannerIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(BannerAction.class.getName(), bannerIntent.getComponent().getClassName());
        // Extras are read by literal keys, so renaming them breaks this.
        assertEquals("Monsoon special", bannerIntent.getStringExtra("BannerTitle"));
        assertTrue(bannerIntent.getStringExtra("ActionUrl").endsWith("/pg/monsoon-special"));

        ad.performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("/pg/subscribe"));
        results.performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("/pg/election-results"));
    }

    @Test
    public void photoStripKeepsItsSpacingWhenTheSectionIsBoundAgain() {
        RecyclerView strip = row(section(1), 0).findViewById(R.id.rvMedia);
        waitFor("photo strip", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 1);
        // Rebinding the section's list rebinds the strip row inside it.
        section(1).getAdapter().notifyDataSetChanged();
        RecyclerView again = row(section(1), 0).findViewById(R.id.rvMedia);
        // Each story sits 10 px right of the one before, however often the section is bound.
        assertEquals(10, again.getLayoutManager().getLeftDecorationWidth(again.getChildAt(0)));
    }

    @Test
    public void answersArrivingAfterHomeWasLeftAreTakenQuietly() throws Exception {
        // Held before the activity exists, so all its startup requests are caught.
        holdAnswers();
        ActivityController<HomePageActivity> left = Robolectric.buildActivity(HomePageActivity.class).setup();
        // Three requests: the drawer's categories, the banner list and the articles.
        waitFor("drawer, banner and article requests", () -> heldAnswers.size() == 3);
        left.pause().stop().destroy();
        // The drawer's categories, the banner list and the failed article request answer now.
        for (Runnable answer : heldAnswers) {
            answer.run();
        }
        // Passes if running the answers against the destroyed activity throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
