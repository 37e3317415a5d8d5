package com.fenroria.reader.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Adapters.NewCategoryArticleAdapter;
import com.fenroria.reader.Api.CallsNew.GetCategoryArticle;
import com.fenroria.reader.ModelsNew.Category.Article.CatArticleResposne;
import com.fenroria.reader.ModelsNew.Category.Article.CategoryArticles;
import com.fenroria.reader.ModelsNew.Category.Article.NewArticleRequest;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

import java.util.List;

/**
 * Articles of one category from the parent-category feed (GetCategoryArticle): one block per
 * category the server returns, each with a header, a cover story, article rows and a "more"
 * footer. A media category is listed by MediaCategoryArticleActivity instead.
 */
public class CategoryArticleActivity extends BaseActivity
{
    private Toolbar toolbar;
    private TfTextView txtTitle;

    private BaseActivity context;
    private TextView txtAlert;
    private ScrollView scrollCategoryArticles;
    private LinearLayout llCategoryArticles;

    private String parentCatId;
    private String categoryId;
    private String catTitle;
    private boolean isMedia;
    private NewArticleRequest articleRequest;
    /**
     * Always true here, and passed on to GetCategoryArticle.
     */
    private boolean hasAds = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Intent data is read before setContentView, so a media category leaves without inflating
        // this screen's layout.
        getIntentData();
        // A media category is handed on as it came, with the id as the String the media list reads.
        if (isMedia)
        {
            Intent intent = new Intent(this, MediaCategoryArticleActivity.class);
            intent.putExtra(IntentConstants.PARENT_CATEGORY_ID, parentCatId);
            intent.putExtra(IntentConstants.CATEGORY_ID, categoryId);
            intent.putExtra(IntentConstants.CATEGORY_TITLE, catTitle);
            startActivity(intent);
            // Finishing here keeps this screen off the back stack, so back from the media list
            // skips it.
            finish();
            // Skips setContentView, init and the API call; no view fields are set on this path.
            return;
        }

        setContentView(R.layout.activity_category_article);
        initToolbar();
        init();
        checkInternetConnection();
    }

    private void getIntentData()
    {
        if (getIntent() != null)
        {
            Bundle bundle = getIntent().getExtras();
            parentCatId = bundle.getString(IntentConstants.PARENT_CATEGORY_ID);
            // One goToLoadCategoryArticle overload puts the id as an int, the other as a String.
            Object catId = bundle.get(IntentConstants.CATEGORY_ID);
            categoryId = catId != null ? String.valueOf(catId) : null;
            catTitle = bundle.getString(IntentConstants.CATEGORY_TITLE);
            // getBoolean gives false when the flag is missing, so such a launch is listed here.
            isMedia = bundle.getBoolean(IntentConstants.CATEGORY_IS_MEDIA);
            Log.d("Data", "Debug Data : categoryId : " + categoryId + " : parentCatId : " + parentCatId + " : isMedia : " + isMedia);
        }
    }

    private void initToolbar()
    {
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

    private void init()
    {
        context = CategoryArticleActivity.this;

        txtAlert = findViewById(R.id.txtAlert);
        scrollCategoryArticles = findViewById(R.id.scrollCategoryArticles);
        llCategoryArticles = findViewById(R.id.llCategoryArticles);
    }

    /**
     * With no network, the empty-state view is shown along with an indefinite snackbar whose retry
     * action calls this method again.
     */
    private void checkInternetConnection()
    {
        if (Utility.isNetworkAvailable(this))
        {
            callApi();
        }
        else
        {
            // With no response yet llCategoryArticles has no children, so the alert view shows.
            checkVisibility();
            PreferenceUtility pu = new PreferenceUtility(this);
            int snackBarColor = pu.getThemeSnackBarColor();
            int snackBarButtonColor = pu.getThemeSnackBarButtonColor();
            int snackBarMessageColor = pu.getThemeSnackBarMessageColor();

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

            TextView mTextView = mView.findViewById(R.id.snackbar_text);
            mTextView.setTextColor(snackBarMessageColor);
            mSnackBar.show();
        }
    }

    /**
     * Asks the parent-category feed for this category: its own block, or one block per
     * sub-category. GetCategoryArticle shows and closes the progress itself.
     */
    private void callApi()
    {
        articleRequest = new NewArticleRequest();
        articleRequest.setCategory(categoryId);

        new GetCategoryArticle(context, catTitle, new GetCategoryArticle.OnGetCategory()
        {
            @Override
            public void onSuccess(CatArticleResposne categoryResponse)
            {
                loadCategoryArticles(categoryResponse);
            }

            @Override
            public void onFail()
            {
                // On failure, blocks from an earlier success stay on screen.
                checkVisibility();
                Functions.showToast(context, getResources().getString(R.string.err_something_went_wrong));
            }
        }, articleRequest, getHeaderMap(), hasAds);
    }

    /**
     * One vertical section per category block, as the home feed builds its sections; a block
     * without an article list gets none.
     */
    private void loadCategoryArticles(CatArticleResposne categoryResponse)
    {
        // Clears earlier blocks so a later response replaces them rather than adding to them.
        llCategoryArticles.removeAllViews();
        List<CategoryArticles> categoryArticles = categoryResponse.getCategoryArticles();

        if (categoryArticles != null)
        {
            for (int i = 0; i < categoryArticles.size(); i++)
            {
                CategoryArticles categoryObj = categoryArticles.get(i);
                // A block whose article list is null is skipped, so a response made only of such
                // blocks shows the alert.
                if (categoryObj.getArticles() != null)
                {
                    // Inflated against llCategoryArticles without attaching, so the XML layout
                    // params apply, then added by hand.
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_home_category_vertical, llCategoryArticles, false);
                    RecyclerView rvArticleList = view.findViewById(R.id.articleList);
                    llCategoryArticles.addView(view);

                    // Nested scrolling is off so the outer ScrollView scrolls all blocks as one.
                    rvArticleList.setNestedScrollingEnabled(false);
                    rvArticleList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    rvArticleList.setItemAnimator(new DefaultItemAnimator());

                    // The adapter gets the whole block for header, cover story and footer; the
                    // article rows are set on it separately.
                    NewCategoryArticleAdapter adapter = new NewCategoryArticleAdapter(context, categoryObj);
                    adapter.setArtArticles(categoryObj.getArticles());
                    rvArticleList.setAdapter(adapter);
                }
            }
        }
        checkVisibility();
    }

    private void checkVisibility()
    {
        // Counts added blocks, so a block whose article list is non-null but empty still hides the
        // alert.
        if (llCategoryArticles.getChildCount() > 0)
        {
            txtAlert.setVisibility(View.GONE);
            scrollCategoryArticles.setVisibility(View.VISIBLE);
        }
        else
        {
            txtAlert.setVisibility(View.VISIBLE);
            scrollCategoryArticles.setVisibility(View.GONE);
        }
    }
}
