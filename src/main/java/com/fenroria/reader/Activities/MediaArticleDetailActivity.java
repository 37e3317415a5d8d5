package com.fenroria.reader.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Api.CallsNew.GetMediaArticleDetail;
import com.fenroria.reader.Fragments.MediaArticleDetailFragment;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailResponse;
import com.fenroria.reader.ModelsNew.Category.Article.GalleryArticle;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo or video story: GetMediaArticleDetail loads the article and each item of its gallery
 * becomes a MediaArticleDetailFragment page (zoomable image or video, with title and caption).
 */
public class MediaArticleDetailActivity extends BaseActivity {

    private Toolbar toolbar;
    private TfTextView txtTitle;

    /**
     * The activity itself, handed to GetMediaArticleDetail and to the toasts.
     */
    private BaseActivity context;
    private TextView txtAlert;
    private ViewPager viewPager;
    private MediaArticlePagerAdapter mediaArticlePagerAdapter;
    /**
     * Starts empty so checkVisibility shows txtAlert before, or without, a reply; a successful
     * reply replaces the list.
     */
    private List<GalleryArticle> galleryArticles = new ArrayList<>();

    private String catTitle;
    private String categoryId;
    private String articleId;
    private ArticleDetailRequest articleDetailRequest;
    /**
     * Never reassigned here, so every detail request is sent with true.
     */
    private boolean hasAds = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_article_detail);

        // Intent data is read first because initToolbar shows catTitle and callApi sends both ids.
        getIntentData();
        initToolbar();
        init();
        // Runs after init, because checkVisibility needs txtAlert and viewPager.
        checkInternetConnection();
    }

    private void getIntentData() {
        // The thumbnail and title extras are not read: the story's own items carry both.
        if (getIntent() != null) {
            catTitle = getIntent().getStringExtra(IntentConstants.ARTICLE_CATEGORY_TITLE);
            categoryId = getIntent().getStringExtra(IntentConstants.CATEGORY_ID);
            articleId = getIntent().getStringExtra(IntentConstants.ARTICLE_ID);
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);

        toolbar.setTitle("");
        txtTitle.setText(catTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        context = MediaArticleDetailActivity.this;

        viewPager = findViewById(R.id.viewpager);
        txtAlert = findViewById(R.id.txtAlert);
    }

    /**
     * With no network, the empty-state view is shown along with an indefinite snackbar whose retry
     * action calls this method again.
     */
    private void checkInternetConnection() {
        if (Utility.isNetworkAvailable(this)) {
            callApi();
        } else {
            // Before any reply the list is empty, so this shows txtAlert and hides the pager.
            checkVisibility(galleryArticles);
            PreferenceUtility pu = new PreferenceUtility(this);
            int snackBarColor = pu.getThemeSnackBarColor();
            int snackBarButtonColor = pu.getThemeSnackBarButtonColor();
            int snackBarMessageColor = pu.getThemeSnackBarMessageColor();

            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or retry is tapped;
            // each retry without network shows a new one.
            final Snackbar mSnackBar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(snackBarButtonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkInternetConnection();
                        }
                    });
            View mView = mSnackBar.getView();
            mView.setBackgroundColor(snackBarColor);

            // Message view of the Material snackbar, tinted with the theme's colour from
            // preferences.
            TextView mTextView = mView.findViewById(R.id.snackbar_text);
            mTextView.setTextColor(snackBarMessageColor);
            mSnackBar.show();
        }
    }

    private void callApi() {
        // Both callbacks close the progress again.
        showProgress();
        // A fresh request per call, so a retry sends the ids read from the intent.
        articleDetailRequest = new ArticleDetailRequest();
        articleDetailRequest.setArticle(articleId);
        articleDetailRequest.setCategory(categoryId);

        new GetMediaArticleDetail(context, articleDetailRequest, new GetMediaArticleDetail.OnGetMediaArticleDetail() {
            @Override
            public void onSuccess(ArticleDetailResponse response) {
                closeProgress();
                // The story's photos and videos are the gallery items of the article detail.
                if (response != null && response.getGalleryArticles() != null) {
                    // An empty list still gets an adapter with no pages; checkVisibility then
                    // hides the pager.
                    galleryArticles = response.getGalleryArticles();
                    initPager();
                }
                // Outside the check, so a null reply or null gallery still updates the view.
                checkVisibility(galleryArticles);
            }

            @Override
            public void onFail() {
                closeProgress();
                // galleryArticles is left untouched, so the view keeps whatever it showed.
                checkVisibility(galleryArticles);
                Functions.showToast(context, getResources().getString(R.string.err_something_went_wrong));
            }
        }, getHeaderMap(), hasAds);
    }

    /**
     * A new adapter per successful reply, bound to that reply's list.
     */
    private void initPager() {
        mediaArticlePagerAdapter = new MediaArticlePagerAdapter(getSupportFragmentManager(), galleryArticles);
        viewPager.setAdapter(mediaArticlePagerAdapter);
    }

    /**
     * Null or empty shows txtAlert and hides the pager; otherwise the reverse.
     */
    private void checkVisibility(List<GalleryArticle> list) {
        if (list != null && list.size() > 0) {
            txtAlert.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            txtAlert.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Full-screen video hides the toolbar; leaving it shows the toolbar again.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One page per gallery item. Pages get setUserVisibleHint, which pauses the web view of a page
     * swiped away.
     */
    private class MediaArticlePagerAdapter extends FragmentStatePagerAdapter {

        private List<GalleryArticle> galleryArticleList;

        public MediaArticlePagerAdapter(FragmentManager fm, List<GalleryArticle> galleryArticleList) {
            super(fm);
            // Keeps the list reference it was given; reassigning galleryArticles later needs a new
            // adapter, as initPager makes.
            this.galleryArticleList = galleryArticleList;
        }

        @Override
        public Fragment getItem(int position) {
            return MediaArticleDetailFragment.newInstance(galleryArticleList.get(position));
        }

        @Override
        public int getCount() {
            return galleryArticleList.size();
        }
    }
}
