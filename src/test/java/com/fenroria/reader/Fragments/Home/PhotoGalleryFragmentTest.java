package com.fenroria.reader.Fragments.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Activities.MediaArticleDetailActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The photo tab is reached as pager page 1. It holds four sections, each with a header, a
 * thumbnail grid and a footer.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryFragmentTest extends ReaderTestBase {

    /** Opens the home screen, selects the Photo tab and returns its section lists once all are filled. */
    public static List<RecyclerView> openPhotoTab(HomePageActivity home) {
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        LinearLayout content = home.findViewById(R.id.lvPhotoContentTBottom);
        List<RecyclerView> sections = new ArrayList<>();
        // Sections are added to content one at a time, and each list gets an adapter only once its
        // data has arrived.
        waitFor("photo sections", () -> {
            // Rebuilt on every poll, so lists counted on an earlier pass are not added twice.
            sections.clear();
            for (int i = 0; i < content.getChildCount(); i++) {
                RecyclerView list = ((ViewGroup) content.getChildAt(i)).findViewById(R.id.rvMedia);
                if (list.getAdapter() != null) {
                    sections.add(list);
                }
            }
            // Both counts must be 4: every section has been added and every one has been filled.
            return sections.size() == 4 && content.getChildCount() == 4;
        });
        return sections;
    }

    /** A section's rows: header (0), the thumbnail grid (1), footer (2). */
    public static RecyclerView grid(RecyclerView section) {
        // The thumbnail grid is a list nested in row 1 and uses the same id as the section list.
        return row(section, 1).findViewById(R.id.rvMedia);
    }

    private static List<String> thumbnails(RecyclerView section) {
        RecyclerView grid = grid(section);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(texts(row(grid, i)).get(0));
        }
        return titles;
    }

    @Test
    public void photoTabListsASectionPerChildCategoryWithItsThumbnails() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        List<RecyclerView> sections = openPhotoTab(home);
        List<String> headers = new ArrayList<>();
        for (RecyclerView section : sections) {
            headers.add(texts(row(section, 0)).get(0));
        }
        assertEquals(Arrays.asList("બોલિવૂડ", "સ્પોર્ટ્સ ફોટો", "પ્રવાસ", "તમામ શ્રેણી"), headers);
        assertEquals(Arrays.asList("Bollywood photo story 1: stars at the premiere", "Bollywood photo story 2: behind the scenes",
                "Bollywood photo story 3: stars at the premiere", "Bollywood photo story 4: behind the scenes"), thumbnails(sections.get(0)));
        assertEquals(Arrays.asList("In pictures: Gujarat lift the T20 trophy", "In pictures: marathon practice run",
                "In pictures: school sports day"), thumbnails(sections.get(1)));
        assertEquals(Arrays.asList("In pictures: the Rann in the rain", "In pictures: Saputara in the monsoon"), thumbnails(sections.get(2)));
        // Only the size of the fourth section is fixed, not its titles.
        assertEquals(4, thumbnails(sections.get(3)).size());
    }

    @Test
    public void thumbnailOpensTheMediaStoryShowingItsCaption() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Opens the second thumbnail of the first section.
        row(grid(openPhotoTab(home).get(0)), 1).performClick();

        MediaArticleDetailActivity story = startNext(MediaArticleDetailActivity.class);
        ViewPager pager = story.findViewById(R.id.viewpager);
        // Waits for text inside the pager, not just an adapter, so the first picture's page has
        // been built.
        waitFor("story items", () -> pager.getAdapter() != null && texts(pager).size() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        List<String> shown = texts(story.getWindow().getDecorView());
        // The list of shown texts is the failure message, so a failing run prints what was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("બોલિવૂડ", "Bollywood 2 (1)", "Picture 1 of 3")));
    }

    @Test
    public void mediaStoryThatCannotBeFetchedClosesTheProgressAndShowsTheAlert() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        RecyclerView grid = grid(openPhotoTab(home).get(0));
        // Lets late answers from the home screen land before the network goes down, so only the
        // story request fails.
        settle(500);
        withoutNetwork(() -> {
            row(grid, 1).performClick();
            View alert = startNext(MediaArticleDetailActivity.class).findViewById(R.id.txtAlert);
            waitFor("failure", () -> alert.getVisibility() == View.VISIBLE);
        });
        // The progress dialog opened for the fetch must be dismissed when the fetch fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
