/*
 * Shows a category's articles in a two-column grid, fetched page by page over the network.
 * onCreate reads the category ids and title from the launching intent and sets up the toolbar and
 * views. It then attaches the scroll listener and either requests page one or shows the
 * empty-state alert with a retry snackbar. Each non-empty page is appended to mediaMoreList, which
 * the adapter also reads, and pageCount moves on. The scroll listener asks for the next page while
 * pageCount does not exceed the page total the server reported, and the shared loading flag and
 * previousTotal stop scrolling from starting a second request while one is pending.
 */
package com.fenroria.reader.Activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Adapters.Media.MediaGalleryAdapter;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.Api.CallsNew.GetArticle;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleResponse;
import com.fenroria.reader.ModelsNew.Category.Article.MediaListArticle;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class MediaCategoryArticleActivity extends BaseActivity
{
    private Toolbar toolbar;
    private TfTextView txtTitle;

    private BaseActivity context;
    private TextView txtAlert;
    private RecyclerView rvMediaMore;
    private MediaGalleryAdapter adapter;
    private List<Article> mediaMoreList;

    /**
     * Index of the next page to request, starting at 1; setResponseData raises it only after a
     * non-empty page is stored, and page 1 is the one that resets the list and builds the adapter.
     */
    private int pageCount = 1;
    /**
     * Article count seen when the last page arrived; the scroll listener waits for the count to
     * grow past this before it may ask for another page.
     */
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;
    /**
     * Rewritten on every scroll event and read only within that same event, to judge whether the
     * end of the grid is near.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;

    private GridLayoutManager gridLayoutManager;

    /**
     * Filled from the intent extras in getIntentData; categoryId goes into every request, and the
     * ids and title are also handed to the adapter.
     */
    private String parentCatId;
    private String categoryId;
    private String catTitle;
    private ArticleRequest articleRequest;
    /**
     * Page total parsed with Integer.parseInt from the last non-empty response, which throws on a
     * non-numeric string. It stays 0 until the first page lands, so pageCount 1 <= 0 is false and
     * scrolling cannot request anything before then.
     */
    private int mainCount;
    /**
     * Passed unchanged to both GetArticle and the adapter; nothing here changes it.
     */
    private boolean hasAds = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_category_article);

        // Order matters: getIntentData fills catTitle before initToolbar shows it, and init must
        // find rvMediaMore before scrollListener attaches to it.
        getIntentData();
        initToolbar();
        init();
        scrollListener();
        actionListener();
        checkInternetConnection();
    }

    private void getIntentData()
    {
        if (getIntent() != null)
        {
            Bundle bundle = getIntent().getExtras();
            parentCatId = bundle.getString(IntentConstants.PARENT_CATEGORY_ID);
            categoryId = bundle.getString(IntentConstants.CATEGORY_ID);
            catTitle = bundle.getString(IntentConstants.CATEGORY_TITLE);
        }
    }

    private void initToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);

        toolbar.setTitle("");
        txtTitle.setText(catTitle);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the bar just installed from the toolbar by
        // setSupportActionBar on the line above.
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
        context = MediaCategoryArticleActivity.this;

        rvMediaMore = findViewById(R.id.rvMedia);
        txtAlert = findViewById(R.id.txtAlert);

        mediaMoreList = new ArrayList<>();
    }

    /**
     * Also the target of the snackbar's retry button, so each retry checks the network again and
     * then either requests the current pageCount or shows a new indefinite snackbar.
     */
    private void checkInternetConnection()
    {
        if (Utility.isNetworkAvailable(this))
        {
            callApi();
        }
        else
        {
            // Offline with an empty list, the grid is swapped for txtAlert; if pages were already
            // loaded, the grid stays shown.
            checkVisibility(mediaMoreList);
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

    private void callApi()
    {
        showProgress();
        // A new request is built on each call from the current pageCount; the page size is a
        // string constant parsed to int.
        articleRequest = new ArticleRequest();
        articleRequest.setCategory(String.valueOf(categoryId));
        articleRequest.setpIndex(pageCount);
        articleRequest.setpSize(Integer.parseInt(ApiConstant.DEFAULT_PAGE_SIZE));
        articleRequest.setPubId(ApiConstant.PUBLISHER_ID);

        new GetArticle(context, catTitle, new GetArticle.OnGetArticle()
        {
            @Override
            public void onSuccess(ArticleResponse response)
            {
                // The progress shown by callApi is closed on both the success and the failure path
                // before anything else runs.
                closeProgress();

                // A null response skips the update but still refreshes the alert and grid
                // visibility below.
                if (response != null)
                {
                    // An empty page leaves the list, pageCount and mainCount untouched and ends
                    // the loading state, so the same page is requested on the next trigger.
                    if (response.getArticles().size() > 0)
                    {
                        setResponseData(response);
                        mainCount = Integer.parseInt(response.getPgCount());
                    }
                    else
                    {
                        loading = false;
                    }
                }
                checkVisibility(mediaMoreList);
            }

            @Override
            public void onFail()
            {
                closeProgress();
                // Nothing arrived, so the next trigger asks for the same page again.
                loading = false;
                checkVisibility(mediaMoreList);
                Functions.showToast(context, getResources().getString(R.string.err_something_went_wrong));
            }
        }, articleRequest, getHeaderMap(), hasAds);
    }

    /**
     * Called only for a non-empty page. On page 1 whatever the list held is cleared, then the new
     * articles are appended; the adapter is built on page 1 and refreshed on later pages. Example:
     * after two pages of 10 articles, the list holds 20 and pageCount is 3.
     */
    private void setResponseData(ArticleResponse response)
    {
        if (pageCount == 1)
        {
            if (mediaMoreList != null)
            {
                mediaMoreList.clear();
            }
        }
        mediaMoreList.addAll(response.getArticles());
        checkVisibility(mediaMoreList);

        if (mediaMoreList.size() > 0)
        {
            if (pageCount == 1)
            {
                initAdapter();
            }
            else
            {
                // The adapter is notified first and only then handed the grown list through
                // compileIntentLists.
                adapter.notifyDataSetChanged();
                adapter.compileIntentLists(mediaMoreList);
            }
        }

        pageCount++;
    }

    /**
     * Reached only on the first non-empty page, because pageCount is 1 just once, so the layout
     * manager, decoration and animator are added a single time.
     */
    private void initAdapter()
    {
        rvMediaMore.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(context, 2);
        rvMediaMore.setLayoutManager(gridLayoutManager);
        rvMediaMore.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each cell 20 px on the left and right and 10 px on the top and bottom;
                // these are raw pixels, not dp.
                outRect.set(20, 10, 20, 10);
            }
        });
        rvMediaMore.setItemAnimator(new DefaultItemAnimator());

        MediaListArticle mediaListArticle = new MediaListArticle();
        mediaListArticle.setMediaArticles(mediaMoreList);

        // A copy of the first article only, so later pages can clear and refill mediaMoreList; this
        // call throws if the list is empty. The full list reaches the adapter through
        // mediaListArticle.
        List<Article> finalList = new ArrayList<>(mediaMoreList.subList(0, 1));

        adapter = new MediaGalleryAdapter(context, parentCatId, categoryId, catTitle, mediaListArticle, false, false, hasAds);
        adapter.setItems(finalList);
        rvMediaMore.setAdapter(adapter);
    }

    /**
     * On each scroll, the loading flag is first released once the list has grown past
     * previousTotal, and then the next page is asked for when near the end. Example: 20 items, 6
     * children on screen, first fully visible at 8; 20 - 6 = 14 <= 8 + 6 = 14, so a request goes
     * out if pageCount <= mainCount.
     */
    private void scrollListener()
    {
        rvMediaMore.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = rvMediaMore.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();

                if (loading)
                {
                    if (mediaMoreList.size() > previousTotal)
                    {
                        loading = false;
                        previousTotal = mediaMoreList.size();
                    }
                }
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleItemCount))
                {
                    if (Functions.checkNetworkConnection(context))
                    {
                        if (pageCount <= mainCount)
                        {
                            // Set only when a request goes out; it ends when the page arrives,
                            // fails or comes back empty.
                            loading = true;
                            callApi();
                        }
                    }
                    else
                    {
                        // While offline near the end of the list, this toast is shown again on
                        // every scroll event.
                        Functions.showToast(context, getResources().getString(R.string.err_no_internet_connection));
                    }
                }
            }
        });
    }

    /**
     * Shows the grid when the list has any article and the alert text otherwise; a null list
     * counts as empty.
     */
    private void checkVisibility(List<Article> list)
    {
        if (list != null && list.size() > 0)
        {
            txtAlert.setVisibility(View.GONE);
            rvMediaMore.setVisibility(View.VISIBLE);
        }
        else
        {
            txtAlert.setVisibility(View.VISIBLE);
            rvMediaMore.setVisibility(View.GONE);
        }
    }

    /**
     * Has no body, though onCreate still calls it.
     */
    private void actionListener()
    {
    }
}
