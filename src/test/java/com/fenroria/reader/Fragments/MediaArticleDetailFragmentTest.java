package com.fenroria.reader.Fragments;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenroria.reader.Activities.MediaArticleDetailActivity;
import com.fenroria.reader.ModelsNew.Category.Article.GalleryArticle;
import com.fenroria.reader.R;
import com.fenroria.reader.ReaderTestBase;
import com.fenroria.reader.Utilities.IntentConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaArticleDetailFragmentTest extends ReaderTestBase {

    @Test
    public void aPhotoThatFailsToLoadHidesTheSpinnerAndShowsTheErrorImage() {
        // The article id only lets the activity start. The page under test is added by hand below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaArticleDetailActivity.class)
                .putExtra(IntentConstants.ARTICLE_ID, "10035");
        MediaArticleDetailActivity activity = Robolectric.buildActivity(MediaArticleDetailActivity.class, intent).setup().get();
        // A photo page whose image the server does not have (404).
        GalleryArticle photo = new GalleryArticle();
        photo.setTitle("Missing photo");
        // The server's base address comes from the reader.server system property.
        photo.setLargeImage(System.getProperty("reader.server") + "/img/missing.jpg");
        MediaArticleDetailFragment page = MediaArticleDetailFragment.newInstance(photo);
        // commitNow builds the view at once, so the lookups below find it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View progress = page.getView().findViewById(R.id.progress);
        // A failed load must hide the spinner and still leave a drawable in the image view.
        waitFor("failed photo", () -> progress.getVisibility() == View.GONE);
        assertNotNull(((ImageView) page.getView().findViewById(R.id.imgMediaPhoto)).getDrawable());
    }
}
