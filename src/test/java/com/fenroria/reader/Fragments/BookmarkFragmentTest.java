package com.fenroria.reader.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Activities.ArticleDetailActivity;
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.Utilities.IntentConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BookmarkFragmentTest extends ReaderTestBase {

    private static final String TITLE = "Gujarat win the domestic T20 final by six wickets";

    @Test
    public void aBookmarkedStoryIsListedAndOpens() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.tabBookmark).performClick();
        settle(100);
        // With no bookmark yet, the tab shows its empty alert.
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtAlert).getVisibility());

        // Bookmark a trending story from its page.
        home.findViewById(R.id.tabTrend).performClick();
        settle(100);
        RecyclerView trend = home.findViewById(R.id.rvTrend);
        // Six trending stories; row 1 is the one bookmarked.
        waitFor("trending", () -> trend.getAdapter().getItemCount() == 6);
        row(trend, 1).performClick();
        ArticleDetailActivity story = startNext(ArticleDetailActivity.class);
        waitFor("story", () -> texts(story.getWindow().getDecorView()).contains(TITLE));
        // The menu item stores the bookmark; finishing the story returns to home.
        shadowOf(story).clickMenuItem(R.id.action_bookmark);
        story.finish();

        home.findViewById(R.id.tabBookmark).performClick();
        settle(100);
        RecyclerView list = home.findViewById(R.id.rvBookmark);
        // Exactly one entry: the story just bookmarked.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(TITLE, texts(row(list, 0)).get(0));
        row(list, 0).performClick();
        ArticleDetailActivity opened = startNext(ArticleDetailActivity.class);
        // A bookmark opens the pager with only its own id, 10009, not the whole trending list.
        assertEquals(Collections.singletonList("10009"), opened.getIntent().getStringArrayListExtra(IntentConstants.ARTICLE_IDS));
    }
}
