package com.fenroria.reader.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.Utilities.IntentConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends ReaderTestBase {

    /**
     * Gujarat's two sub-categories, reached both from the drawer and from the home footer.
     */
    private static final List<String> GUJARAT_SUBS = Arrays.asList("અમદાવાદ", "સુરત");

    private static List<String> rowTexts(RecyclerView list) {
        // Lists fill asynchronously, so rows are read only once the adapter has items.
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row with several texts adds all of them, in order.
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    @Test
    public void drawerParentLeadsThroughItsSubCategoriesToTheirArticles() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.txtCategories).performClick();
        RecyclerView drawer = home.findViewById(R.id.rvDrawer);
        // The drawer's top-level categories, in list order; row 0 is Gujarat.
        assertEquals(Arrays.asList("ગુજરાત", "દેશ", "સ્પોર્ટ્સ", "એન્ટરટેઇનમેન્ટ", "લાઇફસ્ટાઇલ", "એક્સપર્ટને પૂછો", "ફોટો", "વીડિયો"),
                rowTexts(drawer));
        row(drawer, 0).performClick();

        CategoryActivity gujarat = startNext(CategoryActivity.class);
        RecyclerView subs = gujarat.findViewById(R.id.rvCategory);
        assertEquals(GUJARAT_SUBS, rowTexts(subs));
        row(subs, 0).performClick();

        CategoryArticleActivity ahmedabad = startNext(CategoryArticleActivity.class);
        LinearLayout blocks = ahmedabad.findViewById(R.id.llCategoryArticles);
        waitFor("articles", () -> blocks.getChildCount() > 0);
        RecyclerView articles = blocks.getChildAt(0).findViewById(R.id.articleList);
        // Header, cover story, rows and the "more" footer.
        assertEquals(Arrays.asList("અમદાવાદ", "Riverfront walkway extended by two kilometres", "Metro trains to run every six minutes at peak hours",
                "Heritage walk celebrates its 25th year", "અમદાવાદ"), rowTexts(articles));
        // The second story opens the pager at its place in the block.
        row(articles, 2).performClick();
        Intent intent = shadowOf(ahmedabad).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 2 in the list but position 1 among the block's three ids, since row 0 is the header.
        assertEquals(1, intent.getIntExtra(IntentConstants.ARTICLE_POSITION, -1));
        assertEquals(Arrays.asList("10004", "10005", "10006"), intent.getStringArrayListExtra(IntentConstants.ARTICLE_IDS));
    }

    @Test
    public void listsThatCannotBeFetchedCloseTheProgressAndShowTheAlert() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.txtCategories).performClick();
        RecyclerView drawer = home.findViewById(R.id.rvDrawer);
        rowTexts(drawer);
        row(drawer, 0).performClick();
        RecyclerView subs = startNext(CategoryActivity.class).findViewById(R.id.rvCategory);
        rowTexts(subs);
        settle(500);
        withoutNetwork(() -> {
            row(subs, 0).performClick();
            View articlesAlert = startNext(CategoryArticleActivity.class).findViewById(R.id.txtAlert);
            waitFor("articles failure", () -> articlesAlert.getVisibility() == View.VISIBLE);
            // On failure the progress dialog must be closed and not left showing over the alert.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            row(drawer, 0).performClick();
            View categoriesAlert = startNext(CategoryActivity.class).findViewById(R.id.txtAlert);
            waitFor("categories failure", () -> categoriesAlert.getVisibility() == View.VISIBLE);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void homeFooterAndMediaHeaderOpenTheirCategoryLists() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout sections = home.findViewById(R.id.llCategoryArticles);
        // Exactly six sections. The indices below rely on this order.
        waitFor("home sections", () -> sections.getChildCount() == 6);

        RecyclerView gujarat = (RecyclerView) ((ViewGroup) sections.getChildAt(2)).getChildAt(0);
        // The last row is the Gujarat section's "more" footer.
        row(gujarat, gujarat.getAdapter().getItemCount() - 1).performClick();
        assertEquals(GUJARAT_SUBS, rowTexts(startNext(CategoryActivity.class).findViewById(R.id.rvCategory)));

        RecyclerView photos = (RecyclerView) ((ViewGroup) sections.getChildAt(1)).getChildAt(0);
        // The photo section's header row carries its "more" link.
        row(photos, 0).findViewById(R.id.txtMediaMore).performClick();
        assertEquals(Arrays.asList("બોલિવૂડ", "સ્પોર્ટ્સ ફોટો", "પ્રવાસ"),
                rowTexts(startNext(CategoryActivity.class).findViewById(R.id.rvCategory)));
    }
}
