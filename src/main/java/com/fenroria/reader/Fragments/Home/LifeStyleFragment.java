/*
 * Loads lifestyle articles page by page from the server into a vertical list, with an alert text
 * shown while the list is empty. The host calls reloadView or forceReloadView, which resets paging
 * to page 1 and then either calls GetArticle or, when offline, shows a themed snackbar with a
 * Retry action. Each non-empty page is passed to setResponseData, which replaces the list and
 * builds the adapter on page 1, appends on later pages, and advances pageCount. When hasLoadMore
 * is set, a scroll listener requests the next page near the end of the list until the server's
 * page count is reached.
 */
package com.fenroria.reader.Fragments.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Adapters.CategoryArticleAdapter;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.Api.CallsNew.GetArticle;
import com.fenroria.reader.Fragments.BaseFragment;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleResponse;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class LifeStyleFragment extends BaseFragment {

    //Fragment Title
    public static final String fragTitle = "લાઇફસ્ટાઇલ";

    private RecyclerView rvLifeStyle;
    private CategoryArticleAdapter adapter;
    private List<Article> lifestyleList;

    private TfTextView txtAlert;

    private boolean hasAds = true;

    private LinearLayoutManager linearLayoutManager;
    private int visibleItemCount;
    private int firstVisibleItem;
    /**
     * Item count seen when the last page arrived; the scroll listener compares it with the current
     * count to know a requested page has come in.
     */
    private int previousTotal = 0;
    /**
     * True while a page request is pending; the listener sends no new request until the item count
     * grows past previousTotal.
     */
    public boolean loading = true;
    private int totalItemCount;
    /**
     * Index of the next page to request; starts at 1 and rises by one after each page that
     * returned articles.
     */
    private int pageCount = 1;
    private ArticleRequest articleRequest;
    private boolean hasLoadMore = false;
    /**
     * Total number of pages reported by the server; the scroll listener stops requesting once
     * pageCount passes it.
     */
    private int mainCount;
    private boolean isMediaCategory = false;

    //This value is to check whether fragment's View is loaded for the first time or not.
    private boolean firstLoadPerformed = false;


    //Sets the BaseActivity so that BaseActivity methods can be used
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_life_style, container, false);
    }

    public void forceReloadView(){
        firstLoadPerformed = false;
        reloadView();
    }

    public void reloadView() {
        loadInterface(getView());
    }

    private void loadInterface(View view) {
        init(view);
        checkInternetConnection();
    }

    private void init(View view) {
        // Paging is reset on every reload so the next request asks for page 1, which clears the
        // list and rebuilds the adapter.
        pageCount = 1;
        previousTotal = 0;
        //initialize view
        rvLifeStyle = view.findViewById(R.id.rvLifeStyle);
        txtAlert = view.findViewById(R.id.txtAlert);

        lifestyleList = new ArrayList<>();
        actionListener();

        //to load more, scroll listener is attached
        scrollListener();
    }

    private void checkInternetConnection() {

        final BaseActivity baseActivity = getBaseActivity();

        // Online goes straight to the fetch; offline shows the empty state and an indefinite
        // snackbar whose Retry repeats this check.
        if (Utility.isNetworkAvailable(baseActivity)) {//check if internet is active or not

            callApi();
        } else {
            //if not, open snackbar with message
            checkVisibility(lifestyleList);

            PreferenceUtility preference = new PreferenceUtility(baseActivity);
            int sbColor = preference.getThemeSnackBarColor();
            int sbActionColor = preference.getThemeSnackBarButtonColor();
            int sbMsgColor = preference.getThemeSnackBarMessageColor();

            Snackbar snackbar = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(sbActionColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkInternetConnection();
                        }
                    });

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(sbColor);
            TextView tv = sbView.findViewById(R.id.snackbar_text);
            tv.setTextColor(sbMsgColor);
            snackbar.show();
        }
    }

    private void callApi() {
        // The request is rebuilt on each call so it carries the current pageCount as its page
        // index.
        articleRequest = new ArticleRequest();
        articleRequest.setCategory(ApiConstant.CAT_ID_LIFESTYLE);
        articleRequest.setpIndex(pageCount);
        // The page size is stored as a string constant and parsed to an int for each request.
        articleRequest.setpSize(Integer.parseInt(ApiConstant.PAGE_SIZE_CATEGORY_LIFESTYLE));
        articleRequest.setPubId(ApiConstant.PUBLISHER_ID);


        new GetArticle(getBaseActivity(), fragTitle, new GetArticle.OnGetArticle() {
            @Override
            public void onSuccess(ArticleResponse articleResponse) {
                closeProgress();
                firstLoadPerformed = true;
                if (articleResponse != null) {
                    if (articleResponse.getArticles().size() > 0) {
                        setResponseData(articleResponse);
                        // Recorded only from a response that had articles; an empty page leaves
                        // the earlier total in place.
                        mainCount = Integer.parseInt(articleResponse.getPgCount());
                    }
                }
                checkVisibility(lifestyleList);
            }

            @Override
            public void onFail() {
                checkVisibility(lifestyleList);
                //show toast
                Functions.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.err_something_went_wrong));
            }
        }, articleRequest, ((BaseActivity) getActivity()).getHeaderMap(),hasAds);
    }

    private void setResponseData(ArticleResponse response) {
        // The first page replaces the list contents; later pages are appended to it.
        if (pageCount == 1 && lifestyleList != null) {
            lifestyleList.clear();
        }
        lifestyleList.addAll(response.getArticles());
        checkVisibility(lifestyleList);

        if (lifestyleList.size() > 0) {
            // The first page creates the layout manager and adapter; later pages only notify the
            // existing adapter.
            if (pageCount == 1) {
                initAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // Advanced only when the response had articles, so an empty or failed page is requested
        // again on the next trigger.
        pageCount++;
    }

    private void initAdapter() {
        rvLifeStyle.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        rvLifeStyle.setLayoutManager(linearLayoutManager);
        rvLifeStyle.setItemAnimator(new DefaultItemAnimator());
        //set adapter
        adapter = new CategoryArticleAdapter(getBaseActivity(), lifestyleList, fragTitle,isMediaCategory,hasAds);
        rvLifeStyle.setAdapter(adapter);
    }



    /**
     * Scroll Listener for Recycler View
     */
    private void scrollListener() {
        // The listener is attached only when hasLoadMore is true; init calls this on every reload.
        if (hasLoadMore) {
            rvLifeStyle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    visibleItemCount = rvLifeStyle.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    if (loading) {
                        // Example: after page 1 fills 10 items with previousTotal 0, the next
                        // scroll clears loading and stores 10 as previousTotal.
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Example: with 20 items in total, 5 visible and the first fully visible item
                    // at 12, 20 - 5 = 15 is at most 12 + 5 = 17, so the next page is requested.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleItemCount)) {
                        if (Functions.checkNetworkConnection(getBaseActivity())) {
                            // With a server page count of 3, pages 1 to 3 are fetched and later
                            // triggers send no request.
                            if (pageCount <= mainCount) {
                                callApi();
                            }
                        } else
                            Functions.showToast(getBaseActivity(), getResources().getString(R.string.err_no_internet_connection));
                        // Set after every trigger, including the offline toast, so the next
                        // request waits until the item count grows again.
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * A null or empty list shows the alert and hides the article list; any items do the reverse.
     */
    private void checkVisibility(List<Article> articleList) {
        if (articleList != null && articleList.size() > 0) {
            txtAlert.setVisibility(View.GONE);
            rvLifeStyle.setVisibility(View.VISIBLE);
        } else {
            txtAlert.setVisibility(View.VISIBLE);
            rvLifeStyle.setVisibility(View.GONE);
        }
    }

    private void actionListener() {

    }
}
