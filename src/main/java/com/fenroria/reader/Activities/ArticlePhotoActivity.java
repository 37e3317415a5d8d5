package com.fenroria.reader.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenroria.reader.Adapters.PhotoPagerAdapter;
import com.fenroria.reader.ModelsNew.Category.Article.GalleryArticle;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.AppConstant;

import java.util.List;

/**
 * Swipeable gallery of an article: zoomable images and videos with their titles, entered from the
 * article's cover image through the shared element "photo".
 */
public class ArticlePhotoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TfTextView txtTitle;

    private BaseActivity context;
    private ViewPager viewPager;
    private PhotoPagerAdapter photoPagerAdapter;

    private String photoName;
    private List<GalleryArticle> galleryArticles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_photo);

        // Intent data is read first because the toolbar shows the article title and the pager
        // needs the gallery list.
        getIntentData();
        initToolbar();
        init();
    }

    @SuppressWarnings("unchecked")
    private void getIntentData() {
        if (getIntent() != null) {
            // INTENT_PHOTO_IMAGE (the cover image) is not read: the gallery list holds every page.
            photoName = getIntent().getStringExtra(AppConstant.INTENT_PHOTO_NAME);
            // Unchecked cast of the Serializable extra; the result is null when the extra is
            // missing, and goes to the adapter as it is.
            galleryArticles = (List<GalleryArticle>) getIntent().getSerializableExtra(AppConstant.INTENT_GALLERY_LIST);
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);

        toolbar.setTitle("");
        // photoName is the article title and is also handed to the adapter.
        txtTitle.setText(photoName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back rather than finish: the activity's default back finishes after the
                // transition, so the shared "photo" element animates back to the cover.
                onBackPressed();
            }
        });
    }

    private void init() {
        // Set before the adapter is built, which receives this activity as its context.
        context = this;
        viewPager = findViewById(R.id.viewpager);

        // The adapter casts its context to Activity for video pages, so the activity is passed.
        photoPagerAdapter = new PhotoPagerAdapter(context, galleryArticles, photoName);
        viewPager.setAdapter(photoPagerAdapter);
    }
}
