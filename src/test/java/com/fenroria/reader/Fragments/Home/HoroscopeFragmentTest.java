package com.fenroria.reader.Fragments.Home;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Activities.HoroscopeArticleDetailActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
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
 * The horoscope tab is tab index 6. Its grid is complete once it shows twelve sign rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeFragmentTest extends ReaderTestBase {

    @Test
    public void signWhoseTextCannotBeFetchedSaysSo() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(6).select();
        RecyclerView grid = home.findViewById(R.id.rvHoroscope);
        // The adapter is set only when the sign list arrives, so it must be checked for null
        // before its count of 12 is read.
        waitFor("signs", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 12);
        // Lets the home screen's own late answers land while the network is still up, so only the
        // sign request fails inside the block.
        settle(500);
        // The click only records the start intent. The detail screen is built inside the block, so
        // its fetch runs with the network down.
        row(grid, 4).performClick();
        String error = home.getString(R.string.err_something_went_wrong);
        withoutNetwork(() -> {
            startNext(HoroscopeArticleDetailActivity.class);
            waitFor("failure", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void gridShowsTheSignsAndATapShowsThatSignsText() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(6).select();
        RecyclerView grid = home.findViewById(R.id.rvHoroscope);
        waitFor("signs", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 12);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            names.add(texts(row(grid, i)).get(0));
        }
        // The grid keeps this order. Position 4, the fifth name, is the sign the tests tap.
        assertEquals(Arrays.asList("મેષ", "વૃષભ", "મિથુન", "કર્ક", "સિંહ", "કન્યા", "તુલા", "વૃશ્ચિક", "ધન", "મકર", "કુંભ", "મીન"), names);

        // Leo's text carries an inline image.
        row(grid, 4).performClick();
        HoroscopeArticleDetailActivity detail = startNext(HoroscopeArticleDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // The pager opens at the position tapped in the grid.
        assertEquals(4, pager.getCurrentItem());
        assertEquals("સિંહ", ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView();
        TextView text = page.findViewById(R.id.txtHoroscopeDescription);
        waitFor("leo's text", () -> text.getText().toString().contains("Your effort is noticed at work."));
        assertEquals("સિંહ", ((TextView) page.findViewById(R.id.txtHoroscopeName)).getText().toString());
        // The span is there once the text has arrived. Its drawable gets a width only after the
        // image loads, which is why there is a second wait.
        ImageSpan image = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)[0];
        waitFor("inline image", () -> image.getDrawable().getBounds().width() > 0);
    }

    @Test
    public void gridKeepsItsRowGapWhenTheTabIsOpenedAgain() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(6).select();
        RecyclerView grid = home.findViewById(R.id.rvHoroscope);
        waitFor("signs", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 12);
        // This top includes the gap between grid rows. Reopening the tab must leave it unchanged.
        int secondRowTop = row(grid, 4).getTop();

        // The same grid view is read after the switch, so the tab must keep its views when shown
        // again.
        tabs.getTabAt(5).select();
        tabs.getTabAt(6).select();
        waitFor("signs again", () -> grid.getAdapter().getItemCount() == 12);
        assertEquals(secondRowTop, row(grid, 4).getTop());
    }
}
