package com.fenroria.reader.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The trend tab lists six trending stories.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendFragmentTest extends ReaderTestBase {

    @Test
    public void trendTabListsTheTrendingStoriesAndATapOpensOne() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.tabTrend).performClick();
        settle(100);
        RecyclerView list = home.findViewById(R.id.rvTrend);
        waitFor("trending", () -> list.getAdapter().getItemCount() == 6);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            titles.add(texts(row(list, i)).get(0));
        }
        assertEquals(Arrays.asList("Monsoon reaches the west coast two days early", "Gujarat win the domestic T20 final by six wickets",
                "Bollywood photo story 1: stars at the premiere", "Video: garba album launch",
                "Garba songs album tops the charts before Navratri", "How to keep your home dry in the rainy season"), titles);

        row(list, 1).performClick();
        ArticleDetailActivity detail = startNext(ArticleDetailActivity.class);
        // A trending story opens alone, with only its own id.
        assertEquals(Collections.singletonList("10009"), detail.getIntent().getStringArrayListExtra(IntentConstants.ARTICLE_IDS));
    }

    @Test
    public void failedTrendRequestClosesTheProgressAndShowsTheAlert() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout sections = home.findViewById(R.id.llCategoryArticles);
        // Waiting for all six home sections and settling keeps their requests out of the
        // no-network block.
        waitFor("home sections", () -> sections.getChildCount() == 6);
        settle(500);
        withoutNetwork(() -> {
            home.findViewById(R.id.tabTrend).performClick();
            settle(100);
            // The alert is looked up in the list's parent.
            View alert = ((View) home.findViewById(R.id.rvTrend).getParent()).findViewById(R.id.txtAlert);
            waitFor("trend failure", () -> alert.getVisibility() == View.VISIBLE);
        });
        // The progress dialog must be dismissed when the request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.err_something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeRebuiltOnTheTrendTabKeepsWorking() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        controller.get().findViewById(R.id.tabTrend).performClick();
        settle(100);
        // A rotation rebuilds the activity, and the framework its fragments.
        HomePageActivity home = controller.recreate().get();
        settle(100);
        TextView title = home.findViewById(R.id.txtTitle);
        // The restored tab must still own the title.
        assertEquals(home.getString(R.string.trend), title.getText().toString());
        // Back from the restored tab goes to the home tab.
        home.onBackPressed();
        settle(100);
        assertEquals(home.getString(R.string.app_name_full), title.getText().toString());
    }
}
