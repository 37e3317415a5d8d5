package com.fenroria.reader.Fragments.Home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskAnExpertFragmentTest extends ReaderTestBase {

    @After
    public void restore() throws Exception {
        // Undoes holdAnswers so the next test gets its answers at once.
        restoreClients();
    }

    @Test
    public void requestFailingAfterTheScreenWasLeftStillTellsTheUser() throws Exception {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = controller.get();
        LinearLayout sections = home.findViewById(R.id.llCategoryArticles);
        waitFor("home sections", () -> sections.getChildCount() > 0);
        // Held from here, so only the tab's request is caught and the sections already loaded are
        // not.
        holdAnswers();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(7).select();
        waitFor("article request", () -> heldAnswers.size() == 1);

        // The screen is torn down before the answer arrives.
        controller.pause().stop().destroy();
        // The held failure, run after destroy, must still show its toast and not throw.
        heldAnswers.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.err_something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
