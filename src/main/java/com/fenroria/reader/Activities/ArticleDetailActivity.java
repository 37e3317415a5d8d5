package com.fenroria.reader.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenroria.reader.Adapters.ArticleDetailPagerAdapter;
import com.fenroria.reader.Fragments.ArticleDetailFragment;
import com.fenroria.reader.ModelsNew.Category.Article.Bookmark;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.IntentConstants;
import com.fenroria.reader.Utilities.PreferenceUtility;

import java.util.ArrayList;

/**
 * Swipeable article pages: one ArticleDetailFragment per id pair of the launching intent, opened at
 * the tapped position. The toolbar bookmarks or shares the page on screen.
 */
public class ArticleDetailActivity extends BaseActivity {

    private Toolbar toolbar;
    private TfTextView txtTitle;

    private BaseActivity context;
    private ViewPager viewPager;
    private ArticleDetailPagerAdapter articleDetailPagerAdapter;

    private String categoryTitle;
    private int articlePosition;
    private ArrayList<String> articleIds;
    private ArrayList<String> categoryIds;

    /**
     * True while back is being handed to the page; the page calls onBackPressed again when it has
     * nothing left to go back to, and that call finishes the screen.
     */
    private boolean isBackForwardedToPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);

        context = this;
        // Intent data is read first because the toolbar shows categoryTitle and the pager opens
        // at articlePosition.
        getIntentData(getIntent());
        initToolbar();
        init();
    }

    /**
     * The intent uses REORDER_TO_FRONT, so a second goToArticleDetails brings this screen forward
     * and its extras arrive here: the pager is built again from them, as a new screen would be.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see these extras and not the first
        // launch's.
        setIntent(intent);
        getIntentData(intent);
        txtTitle.setText(categoryTitle);
        initPager();
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            categoryTitle = intent.getStringExtra(IntentConstants.ARTICLE_CATEGORY_TITLE);
            // Falls back to 0, the first page, when the extra is missing.
            articlePosition = intent.getIntExtra(IntentConstants.ARTICLE_POSITION, 0);
            articleIds = intent.getStringArrayListExtra(IntentConstants.ARTICLE_IDS);
            categoryIds = intent.getStringArrayListExtra(IntentConstants.CATEGORY_IDS);
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);

        toolbar.setTitle("");
        txtTitle.setText(categoryTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow goes back the same way as the device back key, web view history first.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void init() {
        viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The bookmark action shows the state of the page now on screen.
                refreshBookmarkAction();
            }
        });
        initPager();
    }

    private void initPager() {
        // The adapter keeps and grows these same lists when related articles are added.
        articleDetailPagerAdapter = new ArticleDetailPagerAdapter(context, getSupportFragmentManager(), articleIds, categoryIds);
        viewPager.setAdapter(articleDetailPagerAdapter);
        // Must follow setAdapter: the pager has no pages to move to before it.
        viewPager.setCurrentItem(articlePosition);
        Log.d("Data", "Debug Data : ArticleDetailActivity articlePosition : " + articlePosition);
        // Called directly because setCurrentItem on the page already current, such as position 0
        // on a new adapter, raises no page change for the listener.
        refreshBookmarkAction();
    }

    /**
     * Called by the page once its detail is shown, and on every page change: the bookmark action
     * is redrawn for the current page.
     */
    public void refreshBookmarkAction() {
        // Makes onPrepareOptionsMenu run again, which reads the bookmark state afresh.
        invalidateOptionsMenu();
    }

    /**
     * Called by each page once its detail is loaded; the title and URLs are kept per position for
     * bookmark and share.
     */
    public void setArticleDependencies(int position, String articleTitle, String articleLinkUrl, String articleCoverImageUrl) {
        articleDetailPagerAdapter.setArticleDependencies(position, articleTitle, articleLinkUrl, articleCoverImageUrl);
    }

    /**
     * A related article opens in this pager: the page it already has, or a new last page.
     */
    public void goToOrAddItemFragment(String articleId, String categoryId) {
        int position = articleDetailPagerAdapter.goToOrAddArticleDetail(articleId, categoryId);
        // Moves to the returned position, whether the page already existed or was just appended.
        viewPager.setCurrentItem(position);
    }

    /**
     * Full-screen video hides the toolbar; leaving it shows the toolbar again.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            // GONE also frees the toolbar's space, so the video can fill the screen.
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_article_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
        boolean isBookmarked = isCurrentArticleBookmarked();
        bookmarkItem.setChecked(isBookmarked);
        bookmarkItem.setIcon(isBookmarked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both actions act on the page shown now, not the one the screen opened at.
        int position = viewPager.getCurrentItem();
        if (item.getItemId() == R.id.action_bookmark) {
            toggleBookmark(position);
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            // Title, id and thumb come from what the page reported through setArticleDependencies
            // for this position.
            IntentConstants.loadShareArticleDetails(context, articleDetailPagerAdapter.getArticleTitle(position),
                    articleDetailPagerAdapter.getArticleId(position), articleDetailPagerAdapter.getArticleThumbUrl(position));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new PreferenceUtility is made for each check, since every instance keeps its own copy of
     * the bookmarks and the list may have changed on another screen.
     */
    private boolean isCurrentArticleBookmarked() {
        int position = viewPager.getCurrentItem();
        return new PreferenceUtility(context).checkArticleIsBookmarked(articleDetailPagerAdapter.getCategoryId(position),
                articleDetailPagerAdapter.getArticleId(position));
    }

    /**
     * Adds or removes the page's article; PreferenceUtility shows the toast. The pages here are
     * never media articles.
     */
    private void toggleBookmark(int position) {
        // The screen's categoryTitle is stored for whichever page is current, related pages
        // included.
        Bookmark bookmark = new Bookmark(articleDetailPagerAdapter.getCategoryId(position), false, categoryTitle,
                articleDetailPagerAdapter.getArticleId(position), articleDetailPagerAdapter.getArticleTitle(position),
                articleDetailPagerAdapter.getArticleThumbUrl(position));
        PreferenceUtility preferenceUtility = new PreferenceUtility(context);
        if (preferenceUtility.checkArticleIsBookmarked(bookmark.getCategoryId(), bookmark.getArticleId())) {
            preferenceUtility.removeBookmark(bookmark);
        } else {
            preferenceUtility.addBookmark(bookmark);
        }
        refreshBookmarkAction();
    }

    /**
     * Back goes to the page first (full-screen video, then web view history); the page calls back
     * here when it has nothing to undo, and the screen closes.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = articleDetailPagerAdapter.getFragment(viewPager.getCurrentItem());
        // A fragment of another type, or a page whose view is not created yet, gets nothing
        // forwarded and the screen closes at once. While the flag is set, a nested call from the
        // page also lands in the else branch.
        if (!isBackForwardedToPage && fragment instanceof ArticleDetailFragment && fragment.getView() != null) {
            isBackForwardedToPage = true;
            ((ArticleDetailFragment) fragment).onBackPressed();
            // Cleared once the page returns, so the next back press goes to the page again.
            isBackForwardedToPage = false;
        } else {
            super.onBackPressed();
        }
    }
}
