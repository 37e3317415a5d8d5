/*
 * Shows a paged list of articles from one fixed category, fetched from the server into a
 * RecyclerView, with an alert text shown instead whenever no articles are held. Nothing loads
 * until reloadView or forceReloadView runs after the view exists. From there, init resets paging
 * and the list, and checkInternetConnection either calls the API or offers a retry snackbar. Each
 * non-empty response is appended to entertainmentList: page 1 builds the adapter, later pages
 * notify it, and pageCount then advances. When hasLoadMore is set, a scroll listener asks for the
 * next page near the end of the list while pageCount is within the server's page count.
 */
package com.fenroria.reader.Fragments.Home;

import android.graphics.Rect;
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

public class EntertainmentFragment extends BaseFragment {
    public static final String fragTitle = "\u0a8f\u0aa8\u0acd\u0a9f\u0ab0\u0a9f\u0ac7\u0a87\u0aa8\u0acd\u0aae\u0ac7\u0aa8\u0acd\u0a9f";
    private RecyclerView rvEntertainment;
    private TfTextView txtAlert;
    private CategoryArticleAdapter adapter;
    private List<Article> entertainmentList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * pageCount is the 1-based page the next request asks for. previousTotal is the item count
     * seen when the last page arrived, and the scroll listener uses it to notice that new items
     * came in.
     */
    private int pageCount = 1, previousTotal = 0;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * Starts true, so the scroll listener waits until the list holds more items than previousTotal
     * before it may request a page.
     */
    public boolean loading = true;
    private boolean hasAds = true, hasLoadMore = false, isMediaCategory = false, firstLoadPerformed = false;
    /**
     * Total page count from the last non-empty response; pages are requested only while pageCount
     * is at most this.
     */
    private int mainCount;
    private ArticleRequest articleRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
        this.setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating loads no data; nothing is fetched until reloadView or forceReloadView runs.
        return inflater.inflate(R.layout.fragment_entertainment, container, false);
    }

    public void forceReloadView(){
        firstLoadPerformed = false;

        reloadView();
    }

    public void reloadView(){
        // getView is null before onCreateView returns, so this must only be called once the view
        // exists.
        loadInterface(getView());
    }

    private void loadInterface(View v) {
        init(v);
        checkInternetConnection();
    }

    private void init(View view) {
        // Going back to page 1 with a new empty list makes the next response replace what is shown
        // rather than append to it.
        pageCount = 1;
        previousTotal = 0;
        rvEntertainment = view.findViewById(R.id.rvEntertainment);
        txtAlert = view.findViewById(R.id.txtAlert);
        entertainmentList = new ArrayList<>();

        actionListener();
        scrollListener();
    }

    private void actionListener() {

    }

    private void checkInternetConnection() {
        BaseActivity activity = getBaseActivity();

        if (Utility.isNetworkAvailable(activity)) {
            callApi();
        } else {
            // After a fresh init the list is empty, so offline the alert text replaces the list.
            checkVisibility(entertainmentList);

            PreferenceUtility prefsUtility = new PreferenceUtility(activity);

            int backgroundColor, buttonColor, messageColor;
            backgroundColor = prefsUtility.getThemeSnackBarColor();
            buttonColor = prefsUtility.getThemeSnackBarButtonColor();
            messageColor = prefsUtility.getThemeSnackBarMessageColor();

            // The snackbar stays until its action is used; retry runs this check again, so the API
            // is called once a retry finds a connection.
            Snackbar snackbar = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(buttonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkInternetConnection();
                        }
                    });
            View subview = snackbar.getView();
            subview.setBackgroundColor(backgroundColor);
            TextView tv = subview.findViewById(R.id.snackbar_text);
            tv.setTextColor(messageColor);
            snackbar.show();
        }
    }

    private void callApi() {
        showProgress();

        articleRequest = new ArticleRequest();
        articleRequest.setCategory(ApiConstant.CAT_ID_ENTERTAINMENT);
        // The page size constant is a string parsed here, so a non-numeric value would throw
        // NumberFormatException before any request is made.
        articleRequest.setpIndex(pageCount);
        articleRequest.setpSize(Integer.parseInt(ApiConstant.PAGE_SIZE_CATEGORY_ENTERTAINMENT));
        articleRequest.setPubId(ApiConstant.PUBLISHER_ID);

        new GetArticle(getBaseActivity(), fragTitle, new GetArticle.OnGetArticle() {
            @Override
            public void onSuccess(ArticleResponse articleResponse) {
                closeProgress();
                firstLoadPerformed = true;

                // A null or empty response leaves the list and pageCount unchanged, so the same
                // page is asked for on the next call.
                if (articleResponse != null && articleResponse.getArticles().size() > 0) {
                    setResponseData(articleResponse);
                    // Example: a page count of 3 lets the scroll listener request pages 2 and 3;
                    // once pageCount reaches 4 it stops asking.
                    mainCount = Integer.parseInt(articleResponse.getPgCount());
                }
                checkVisibility(entertainmentList);
            }

            @Override
            public void onFail() {
                closeProgress();
                // On failure the list keeps what it had; only the alert visibility is refreshed
                // and a toast is shown.
                checkVisibility(entertainmentList);
                Functions.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.err_something_went_wrong));
            }
        }, articleRequest, ((BaseActivity)getActivity()).getHeaderMap(), hasAds);
    }

    private void setResponseData(ArticleResponse articleResponse) {
        if (pageCount == 1) {
            if (entertainmentList != null) {
                entertainmentList.clear();
            }
        }
        // Example: a first response of 10 articles clears the list, adds 10, builds the adapter
        // and moves pageCount to 2; a second response of 10 makes 20 and notifies the same
        // adapter.
        entertainmentList.addAll(articleResponse.getArticles());
        checkVisibility(entertainmentList);

        if (entertainmentList.size() > 0) {
            if (pageCount == 1) {
                // A new adapter is made only for page 1. Later pages reuse the same list object
                // and notify the adapter.
                initAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // Reached only after a non-empty response has been added, so pageCount names the next page
        // not yet loaded.
        pageCount++;
    }

    private void initAdapter() {
        // Runs on every page-1 load, so a reload replaces both the layout manager and the adapter;
        // the scroll listener reads the linearLayoutManager field and so sees the newest one.
        rvEntertainment.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        rvEntertainment.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 20 px left and right and 10 px above and below, so neighbouring
                // items end up 20 px apart vertically.
                outRect.set(20, 10, 20, 10);
            }
        };
        // The list keeps its decoration across reloads, so it is added only once.
        if (rvEntertainment.getItemDecorationCount() == 0) {
            rvEntertainment.addItemDecoration(itemDecoration);
        }

        rvEntertainment.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the very list object that later pages append to, which is why
        // notifyDataSetChanged alone shows them.
        adapter = new CategoryArticleAdapter(getBaseActivity(), entertainmentList, fragTitle, isMediaCategory, hasAds);
        rvEntertainment.setAdapter(adapter);
    }

    private void scrollListener() {

        // The listener is attached only if hasLoadMore is true at the moment init runs.
        if (hasLoadMore) {
            rvEntertainment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    visibleItemCount = rvEntertainment.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    if (loading) {
                        // A rise in item count means the last requested page has arrived, which
                        // lets the next load happen.
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Loads when the items beyond the visible window are no more than the first
                    // fully visible position plus the visible count. Example: 20 items, 5 visible
                    // and the first fully visible at 10 give 15 <= 15, so the next page is
                    // requested.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleItemCount)) {
                        if (Functions.checkNetworkConnection(getBaseActivity())) {
                            if (pageCount <= mainCount) {
                                callApi();
                            }
                        } else {
                            Functions.showToast(getBaseActivity(), getResources().getString(R.string.err_no_internet_connection));
                        }
                        // Set whether or not a request was made, so nothing more is asked for
                        // until the item count rises above previousTotal again.
                        loading = true;
                    }
                }
            });
        }
    }

    private void checkVisibility(List<Article> checkList) {
        // A null or empty list both show the alert and hide the list.
        if (checkList != null && checkList.size() > 0) {
            txtAlert.setVisibility(View.GONE);
            rvEntertainment.setVisibility(View.VISIBLE);
        } else {
            txtAlert.setVisibility(View.VISIBLE);
            rvEntertainment.setVisibility(View.GONE);
        }
    }
}
