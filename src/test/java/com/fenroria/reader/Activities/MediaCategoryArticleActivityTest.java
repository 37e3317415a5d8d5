package com.fenroria.reader.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Fragments.Home.PhotoGalleryFragmentTest;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Paging of the media category grid: pages of 10, with the next page asked for at the list's end,
 * and asked for again after an offline or failed attempt.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCategoryArticleActivityTest extends ReaderTestBase {

    /** The list has no header: row 0 holds the thumbnail grid, row 1 the footer. */
    private static RecyclerView grid(RecyclerView list) {
        return row(list, 0).findViewById(R.id.rvMedia);
    }

    /** Read from the list as the screen laid it out, so it can still scroll. */
    private static int shown(RecyclerView list) {
        // Null while row 0 is not laid out, as before page one arrives; counting 0 then keeps
        // waitFor polling instead of throwing.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? 0 : ((RecyclerView) row.itemView.findViewById(R.id.rvMedia)).getAdapter().getItemCount();
    }

    @Test
    public void sectionFooterOpensTheCategoryGridWhichLoadsPageTwoOnScroll() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The Bollywood section's footer; CategoryArticleActivity hands the media category on.
        row(PhotoGalleryFragmentTest.openPhotoTab(home).get(0), 2).performClick();
        CategoryArticleActivity handOver = startNext(CategoryArticleActivity.class);
        assertTrue(handOver.isFinishing());

        MediaCategoryArticleActivity media = startNext(MediaCategoryArticleActivity.class);
        assertEquals("બોલિવૂડ", ((TextView) media.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView list = media.findViewById(R.id.rvMedia);
        waitFor("page one", () -> shown(list) >= 10);

        // Scrolling 400 px brings the list's end into view, which asks for page two; 14 is the 10
        // from page one plus 4 from page two.
        list.scrollBy(0, 400);
        waitFor("page two", () -> shown(list) == 14);
        RecyclerView grid = grid(list);
        assertEquals("Bollywood photo story 14: behind the scenes", texts(row(grid, 13)).get(0));
        // The grid row is bound again for page two; its cells keep their 10 px left offset.
        assertEquals(10, grid.getLayoutManager().getLeftDecorationWidth(row(grid, 0)));
    }

    /** The "all categories" grid (23 stories) with pages one and two shown. */
    private static MediaCategoryArticleActivity allCategoriesWithTwoPages() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        row(PhotoGalleryFragmentTest.openPhotoTab(home).get(3), 2).performClick();
        startNext(CategoryArticleActivity.class);
        MediaCategoryArticleActivity media = startNext(MediaCategoryArticleActivity.class);
        RecyclerView list = media.findViewById(R.id.rvMedia);
        // Page one fills the screen, so page two is asked for as soon as it is laid out.
        waitFor("page two", () -> shown(list) == 20);
        return media;
    }

    /** Scrolls a little up and down again at the list's end, until cond holds. */
    private static void scrollUntil(String what, RecyclerView list, BooleanSupplier cond) {
        waitFor(what, () -> {
            // Up then down by 50 leaves the position as it was but fires scroll events, so the
            // end-of-list check runs again on every poll.
            list.scrollBy(0, -50);
            list.scrollBy(0, 50);
            return cond.getAsBoolean();
        });
    }

    @Test
    public void listEndReachedOfflineLoadsTheNextPageOnceTheNetworkIsBack() {
        MediaCategoryArticleActivity media = allCategoriesWithTwoPages();
        RecyclerView list = media.findViewById(R.id.rvMedia);
        ConnectivityManager cm = (ConnectivityManager) media.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is what the activity reads as offline; online is kept so it can be
        // put back.
        shadowOf(cm).setActiveNetworkInfo(null);
        String offline = media.getString(R.string.err_no_internet_connection);
        scrollUntil("offline notice", list, () -> offline.equals(ShadowToast.getTextOfLatestToast()));
        // Gives any stray request time to land; the count must stay at the 20 from pages one and
        // two.
        settle(300);
        assertEquals(20, shown(list));

        shadowOf(cm).setActiveNetworkInfo(online);
        // 23 is the 20 shown plus 3 on page three; the page refused while offline must be asked
        // for on this scroll.
        scrollUntil("page three", list, () -> shown(list) == 23);
    }

    @Test
    public void pageThatFailedIsAskedForAgainOnTheNextScroll() {
        MediaCategoryArticleActivity media = allCategoriesWithTwoPages();
        RecyclerView list = media.findViewById(R.id.rvMedia);
        String failed = media.getString(R.string.err_something_went_wrong);
        // This toast is the failure message, not the offline one, so page three was requested and
        // failed.
        withoutNetwork(() -> scrollUntil("failed page three", list, () -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(20, shown(list));

        // The failure must not mark page three as loaded, so scrolling with the network back
        // fetches it.
        scrollUntil("page three", list, () -> shown(list) == 23);
    }

    @Test
    public void allCategoriesListScrolledToTheEndShowsEachOfItsStoriesOnce() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The "all categories" section's footer lists the whole photo category: 23 stories, pages of 10.
        row(PhotoGalleryFragmentTest.openPhotoTab(home).get(3), 2).performClick();
        startNext(CategoryArticleActivity.class);
        RecyclerView list = startNext(MediaCategoryArticleActivity.class).findViewById(R.id.rvMedia);
        waitFor("page one", () -> shown(list) >= 10);
        waitFor("all pages", () -> {
            list.scrollBy(0, 400);
            return shown(list) >= 23;
        });
        // Scrolls past the end must fetch no page again; a repeated page would push the count past
        // 23.
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 400);
            settle(100);
        }
        assertEquals(23, shown(list));
        // A set catches a story shown twice even when the count matches; 23 distinct titles means
        // no repeats.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 23; i++) {
            titles.add(texts(row(grid(list), i)).get(0));
        }
        assertEquals(23, titles.size());
    }
}
