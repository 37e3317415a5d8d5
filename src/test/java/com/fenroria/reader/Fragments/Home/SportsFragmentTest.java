package com.fenroria.reader.Fragments.Home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenroria.reader.Activities.ArticleDetailActivity;
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.Utilities.IntentConstants;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sports tab is tab index 3 and lists four articles.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsFragmentTest extends ReaderTestBase {

    @Test
    public void sportsTabListsItsArticlesAndATapOpensThePagerAtThatArticle() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).select();
        RecyclerView list = home.findViewById(R.id.rvSports);
        waitFor("sports articles", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(texts(row(list, i)).get(0));
        }
        assertEquals(Arrays.asList("Gujarat win the domestic T20 final by six wickets", "Young shuttler reaches the national semi-finals",
                "City marathon registrations open", "Kabaddi league auction: local raiders in demand"), titles);

        row(list, 2).performClick();
        ArticleDetailActivity detail = startNext(ArticleDetailActivity.class);
        // The detail screen gets every listed id in list order plus the tapped index, so it can
        // page across the whole list.
        assertEquals(Arrays.asList("10009", "10010", "10011", "10012"), detail.getIntent().getStringArrayListExtra(IntentConstants.ARTICLE_IDS));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void sportsListThatCannotBeFetchedShowsTheAlert() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout sections = home.findViewById(R.id.llCategoryArticles);
        // Waiting for all six home sections, then settling, keeps their requests out of the
        // no-network block. Only the sports request fails there.
        waitFor("home sections", () -> sections.getChildCount() == 6);
        settle(500);
        withoutNetwork(() -> {
            ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).select();
            // The alert is looked up in the list's parent.
            View alert = ((View) home.findViewById(R.id.rvSports).getParent()).findViewById(R.id.txtAlert);
            waitFor("failure", () -> alert.getVisibility() == View.VISIBLE);
        });
        // The toast is checked after the network is back. ShadowToast still holds the last one
        // shown.
        assertEquals(home.getString(R.string.err_something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
