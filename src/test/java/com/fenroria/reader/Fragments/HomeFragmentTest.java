package com.fenroria.reader.Fragments;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ReaderTestBase {

    @Test
    public void homeTabOpenedAgainKeepsOnlyItsOwnPages() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor("home sections", () -> ((LinearLayout) home.findViewById(R.id.llCategoryArticles)).getChildCount() > 0);
        // Leaving the home tab and coming back makes it add its section pages again.
        home.findViewById(R.id.tabTrend).performClick();
        settle(100);
        home.findViewById(R.id.tabHome).performClick();
        settle(300);
        // The section pages belong to the home tab, so the screen holds the tab alone.
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        // The sections must fill again after the return.
        waitFor("home sections again", () -> ((LinearLayout) home.findViewById(R.id.llCategoryArticles)).getChildCount() > 0);
    }
}
