package com.fenroria.reader.Api.Calls;

import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Models.Article.ArticleDetailRequest;
import com.fenroria.reader.Models.Article.ElectionResultResponse;
import com.fenroria.reader.Models.Media.MediaArticleDetailResponse;
import com.fenroria.reader.ReaderTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older calls that no screen makes today: each tells its listener how the request ended. */
@RunWith(RobolectricTestRunner.class)
public class OlderCallsTest extends ReaderTestBase {

    @Test
    public void electionResultCallReportsTheFeedItCannotRead() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // An array so the anonymous listener can set it and the wait can read it.
        boolean[] failed = {false};
        // The feed is XML, which the call's JSON converter cannot read.
        new GetElectionResult(home, new GetElectionResult.OnGetElectionResult() {
            @Override
            public void onSuccess(ElectionResultResponse response) {
            }

            @Override
            public void onFail() {
                failed[0] = true;
            }
        });
        // Only onFail sets the flag; a success leaves it false and the wait runs out.
        waitFor("failure", () -> failed[0]);
    }

    @Test
    public void mediaDetailCallReportsAFailedRequest() {
        boolean[] failed = {false};
        withoutNetwork(() -> {
            ArticleDetailRequest request = new ArticleDetailRequest();
            request.setArticleID("10014");
            new GetMediaArticleDetail(RuntimeEnvironment.getApplication(), request, new GetMediaArticleDetail.OnGetMediaArticleDetail() {
                @Override
                public void onSuccess(MediaArticleDetailResponse response) {
                }

                @Override
                public void onFail() {
                    failed[0] = true;
                }
            }, false);
            // The wait stays inside withoutNetwork so the request fails while the network is gone.
            waitFor("failure", () -> failed[0]);
        });
    }
}
