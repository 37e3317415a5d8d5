package com.fenroria.reader.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenroria.reader.Adapters.ArticleDetailPagerAdapter;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.Utilities.IntentConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest extends ReaderTestBase {

    /**
     * Headline of article 10001, the home feed's cover story.
     */
    private static final String MONSOON = "Monsoon reaches the west coast two days early";

    private HomePageActivity home;

    @Before
    public void openHome() {
        // setup() runs create through resume, so the feed starts loading.
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout sections = home.findViewById(R.id.llCategoryArticles);
        // Sections fill in asynchronously. Every test needs them before it taps anything.
        waitFor("home sections", () -> sections.getChildCount() > 0);
    }

    /** Taps the home feed's cover story (10001, in a pager of 10001-10003), as a reader does. */
    private ArticleDetailActivity openCoverStory() {
        LinearLayout sections = home.findViewById(R.id.llCategoryArticles);
        // Row 1 of the first section's list is the cover story.
        row((RecyclerView) ((ViewGroup) sections.getChildAt(0)).getChildAt(0), 1).performClick();
        return startNext(ArticleDetailActivity.class);
    }

    private static View page(ArticleDetailActivity article, int position) {
        ViewPager pager = article.findViewById(R.id.viewpager);
        // Pages are fragments, so the view comes from the adapter, not from a lookup by id.
        return ((ArticleDetailPagerAdapter) pager.getAdapter()).getFragment(position).getView();
    }

    private static TextView headline(ArticleDetailActivity article, int position) {
        TextView headline = page(article, position).findViewById(R.id.txtHeadline);
        // The headline fills only once the article has loaded. Waiting here puts every later
        // assert after the load.
        waitFor("headline " + position, () -> headline.length() > 0);
        return headline;
    }

    private static void action(ArticleDetailActivity article, int id) {
        Toolbar toolbar = article.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when the menu has no such item, so a missing
        // action fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    private List<String> bookmarkTab() {
        home.findViewById(R.id.tabBookmark).performClick();
        // Gives the tab switch time to fill the list.
        settle(100);
        RecyclerView list = home.findViewById(R.id.rvBookmark);
        // A hidden list means no bookmarks and reads as empty. Only the first row's texts are
        // read.
        return list.getVisibility() == View.VISIBLE ? texts(row(list, 0)) : Arrays.asList();
    }

    @Test
    public void tappedArticleShowsItsHeadlineAndBodyAndSwipesToTheNext() {
        ArticleDetailActivity article = openCoverStory();
        assertEquals(MONSOON, headline(article, 0).getText().toString());
        String body = shadowOf((WebView) page(article, 0).findViewById(R.id.wvDescription))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("The south-west monsoon reached the west coast two days ahead"));

        ((ViewPager) article.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("Parliament session to begin on July 22", headline(article, 1).getText().toString());
    }

    @Test
    public void bookmarkThenUnbookmarkChangesTheBookmarkTab() {
        ArticleDetailActivity article = openCoverStory();
        headline(article, 0);
        assertEquals(Arrays.asList(), bookmarkTab());

        action(article, R.id.action_bookmark);
        // The same action toggles: the first tap adds the bookmark, the second removes it.
        assertEquals(article.getString(R.string.bookmark_added_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(MONSOON), bookmarkTab());

        action(article, R.id.action_bookmark);
        assertEquals(article.getString(R.string.bookmark_removed_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), bookmarkTab());
    }

    @Test
    public void shareOpensTheChooserWithTheTitle() {
        ArticleDetailActivity article = openCoverStory();
        headline(article, 0);
        action(article, R.id.action_share);
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the app name, the headline and the article id, each on its own line.
        assertEquals(article.getString(R.string.app_name) + "\n" + MONSOON + "\n10001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void coverOpensThePhotoPagerCaptionedWithTheGalleryTitles() {
        ArticleDetailActivity article = openCoverStory();
        headline(article, 0);
        // The cover shows the gallery's item count, matching the four captions checked below.
        assertEquals("4", ((TextView) page(article, 0).findViewById(R.id.txtGalleryNo)).getText().toString());
        page(article, 0).findViewById(R.id.imgArticle).performClick();

        // Each page's caption line (txtPhotoName, the one text PhotoPagerAdapter fills) is the item's title.
        ArticlePhotoActivity photos = startNext(ArticlePhotoActivity.class);
        ViewPager pager = photos.findViewById(R.id.viewpager);
        Set<String> shown = new HashSet<>();
        // Each page is visited so that it gets built. The captions go into a set, which ignores
        // order and merges repeats.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            settle(50);
            shown.addAll(texts(pager));
        }
        assertEquals(new HashSet<>(Arrays.asList("Clouds over the coast", "First showers", "Fishing boats return",
                "Weather briefing")), shown);
    }

    @Test
    public void relatedTextArticleOpensInThePagerAndMediaItemsOpenTheirOwnIds() {
        ArticleDetailActivity article = openCoverStory();
        headline(article, 0);
        RecyclerView related = page(article, 0).findViewById(R.id.rvRelatedArticle);

        // Rows: 10002 (text, already page 1), 10040 (video), 10035 (photo), 10038 (photo).
        row(related, 1).performClick();
        // A media row starts its own screen with just its id rather than joining the pager.
        Intent media = shadowOf(article).getNextStartedActivity();
        assertEquals(MediaArticleDetailActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("10040", media.getStringExtra(IntentConstants.ARTICLE_ID));
        row(related, 3).performClick();
        assertEquals("10038", shadowOf(article).getNextStartedActivity().getStringExtra(IntentConstants.ARTICLE_ID));

        // Text article 10002 is already pager page 1, so this tap only moves the pager.
        row(related, 0).performClick();
        assertEquals(1, ((ViewPager) article.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void offlineArticleShowsItsSynopsisAndRelatedListAfterRetry() {
        // A one-page pager, as the trend list opens it.
        home.findViewById(R.id.tabTrend).performClick();
        settle(100);
        RecyclerView trend = home.findViewById(R.id.rvTrend);
        waitFor("trend list", () -> trend.getAdapter() != null && trend.getAdapter().getItemCount() > 0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app sees itself offline. The original is kept so it can be
        // put back.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(trend, 0).performClick();
        ArticleDetailActivity article = startNext(ArticleDetailActivity.class);
        settle(100);
        // Offline, the screen shows the no-connection text instead of the article.
        assertTrue(texts(article.getWindow().getDecorView()).contains(article.getString(R.string.NoInternetConnection)));

        // The network comes back before Retry, or the retry would fail again.
        shadowOf(cm).setActiveNetworkInfo(online);
        findText(article.getWindow().getDecorView(), article.getString(R.string.retry)).performClick();
        assertEquals(MONSOON, headline(article, 0).getText().toString());
        assertTrue(texts(page(article, 0)).contains("The weather office confirmed the onset over the coast on Monday."));
        assertEquals(View.VISIBLE, page(article, 0).findViewById(R.id.rvRelatedArticle).getVisibility());
    }

    @Test
    public void retryAfterOpeningOfflineLoadsThePageOnScreenAndSwipingLoadsTheNext() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Offline before the tap, so the first load fails and Retry is shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticleDetailActivity article = openCoverStory();
        settle(100);

        shadowOf(cm).setActiveNetworkInfo(online);
        findText(article.getWindow().getDecorView(), article.getString(R.string.retry)).performClick();
        assertEquals(MONSOON, headline(article, 0).getText().toString());
        ((ViewPager) article.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("Parliament session to begin on July 22", headline(article, 1).getText().toString());
    }

    @Test
    public void aStoryThatFailsAfterItsScreenClosedShowsTheErrorToast() {
        // 10999 is not on the server, which answers 404; the screen is closed right after Retry.
        Intent intent = new Intent(home, ArticleDetailActivity.class)
                .putStringArrayListExtra(IntentConstants.ARTICLE_IDS, new ArrayList<>(Arrays.asList("10999")))
                .putStringArrayListExtra(IntentConstants.CATEGORY_IDS, new ArrayList<>(Arrays.asList("")));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<ArticleDetailActivity> article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
        shadowOf(cm).setActiveNetworkInfo(online);
        findText(article.get().getWindow().getDecorView(), home.getString(R.string.retry)).performClick();
        // Closing the screen before the 404 arrives checks that the toast still comes with no live
        // screen.
        article.pause().stop().destroy();
        // Read from home's strings, since the article screen is already destroyed.
        waitFor("error toast", () -> home.getString(R.string.err_something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingThePagerToThePageOnScreenKeepsThatPage() {
        ArticleDetailActivity article = openCoverStory();
        headline(article, 0);
        ViewPager pager = article.findViewById(R.id.viewpager);
        ((ArticleDetailPagerAdapter) pager.getAdapter()).setCurrentPagerPosition(0);
        assertEquals(MONSOON, headline(article, 0).getText().toString());
    }

    @Test
    public void storyThatCannotBeFetchedSaysSo() {
        // Lets the loads started in setup finish first, so only the tap's fetch meets the missing
        // network.
        settle(500);
        withoutNetwork(() -> {
            openCoverStory();
            waitFor("failure", () -> home.getString(R.string.err_something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
