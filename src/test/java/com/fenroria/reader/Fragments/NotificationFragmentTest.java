package com.fenroria.reader.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Activities.ArticleDetailActivity;
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Activities.SplashActivity;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.UIElements.LineType;
import com.fenroria.reader.Utilities.IntentConstants;
import com.fenroria.reader.Utilities.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest extends ReaderTestBase {

    @Test
    public void notificationTabListsTheTimelineAndATapOpensTheStory() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.tabNotification).performClick();
        // Gives the tab switch time to run before the list is read.
        settle(100);
        RecyclerView list = home.findViewById(R.id.rvNotification);
        waitFor("notifications", () -> list.getAdapter().getItemCount() == 4);
        List<String> titles = new ArrayList<>();
        List<Integer> shapes = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(texts(row(list, i)).get(0));
            shapes.add(list.getAdapter().getItemViewType(i));
        }
        // Newest push first, dated from its publishTs.
        assertEquals(Arrays.asList("Gujarat win the domestic T20 final by six wickets", "Monsoon reaches the west coast two days early",
                "Video: monsoon briefing from the weather office", "Riverfront walkway extended by two kilometres"), titles);
        // The second text of the first row is its date. It is trimmed because it may carry
        // padding.
        assertEquals("Mon, 10 Jun 2024", texts(row(list, 0)).get(1).trim());
        // The first row begins the timeline line, the last row ends it, and the rows between
        // continue it.
        assertEquals(Arrays.asList(LineType.BEGIN, LineType.NORMAL, LineType.NORMAL, LineType.END), shapes);

        row(list, 3).performClick();
        ArticleDetailActivity detail = startNext(ArticleDetailActivity.class);
        // A notification opens its own story alone, not a pager across the whole timeline.
        assertEquals(Collections.singletonList("10004"), detail.getIntent().getStringArrayListExtra(IntentConstants.ARTICLE_IDS));
    }

    @Test
    public void aTimelineThatFailsAfterTheScreenClosedShowsTheErrorToast() {
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        home.get().findViewById(R.id.tabNotification).performClick();
        settle(100);
        // Paused first so that resuming makes the tab send its request again.
        home.pause();
        // Back on screen the tab asks again, the network is down, and the screen closes before the failure lands.
        withoutNetwork(() -> {
            // Resumed and then destroyed within the same block, so the request sent on resume
            // fails only after the screen is gone.
            home.resume().postResume();
            home.pause().stop().destroy();
            String error = home.get().getString(R.string.err_something_went_wrong);
            waitFor("error toast", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void aPushLaunchOpensItsStoryOnceAlsoWhenTheScreenTurns() {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the terms as accepted so the splash can go on to the home screen.
        new PreferenceUtility(app).setTermsAndConditionsAccepted();
        Intent push = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra(IntentConstants.LOAD_NOTIFICATION_FRAGMENT, true)
                .putExtra(IntentConstants.ARTICLE_ID, "10001")
                .putExtra(IntentConstants.CATEGORY_ID, "866d1e2731c87b7a9068a5865f72ee7263bff3e634f2f2a5");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        // Moves the main looper clock on by 2 s, so the splash's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // The home screen is built from the intent the splash started, which carries the push
        // extras.
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ArticleDetailActivity detail = startNext(ArticleDetailActivity.class);
        assertEquals(Collections.singletonList("10001"), detail.getIntent().getStringArrayListExtra(IntentConstants.ARTICLE_IDS));
        waitFor("story", () -> texts(detail.getWindow().getDecorView()).contains("Monsoon reaches the west coast two days early"));

        // Rebuilding the screen must not act on the push extras again.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The container holds one view and no further activity is started, so the story was opened
        // only once.
        assertEquals(1, ((ViewGroup) home.get().findViewById(R.id.frameContainer)).getChildCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
