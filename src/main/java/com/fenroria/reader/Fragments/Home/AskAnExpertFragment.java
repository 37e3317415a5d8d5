/*
 * Shows a paged list of articles from one fixed category in a RecyclerView, fetched through
 * GetArticle, with an alert text shown instead whenever the list is empty. Nothing loads when the
 * view is created; a caller runs reloadView or forceReloadView, which binds the views and resets
 * paging state. It then either calls the API or, when offline, shows a retry snackbar. Each
 * non-empty response goes through setResponseData, which replaces or extends askAnExpertList,
 * builds or refreshes the adapter and advances pageCount. The paging fields pageCount,
 * previousTotal, loading and mainCount are shared between the request callback and the optional
 * scroll listener that asks for further pages.
 */
package com.fenroria.reader.Fragments.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class AskAnExpertFragment extends BaseFragment {

    /**
     * Passed as the title to both GetArticle and the adapter.
     */
    public static final String fragTitle = "એક્સપર્ટને પૂછો";
    private RecyclerView rvAskAnExpert;
    private TfTextView txtAlert;
    /**
     * Index of the next page to request; init resets it to 1, and setResponseData increments it
     * after every response that carried articles.
     */
    private int pageCount = 1;
    /**
     * Item count seen when the last page arrived; the scroll listener compares against it to tell
     * when a requested page has been appended.
     */
    private int previousTotal = 0;
    /**
     * True while a page is awaited; the scroll listener clears it once the item count grows past
     * previousTotal and sets it again after each trigger, so a scroll burst asks for at most one
     * page.
     */
    public boolean loading = true;
    private boolean hasAds = true, hasLoadMore = false, isMediaCategory = false, firstLoadPerformed = false;
    /**
     * mainCount holds the page count reported by the last non-empty response and caps how far
     * paging goes; the other three are rewritten on every scroll event.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem, mainCount;
    private CategoryArticleAdapter adapter;
    private List<Article> askAnExpertList;
    private ArticleRequest articleRequest;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_an_expert, container, false);
    }

    public void forceReloadView() {
        firstLoadPerformed = false;
        reloadView();
    }

    /**
     * Uses getView(), so this must only run after onCreateView has returned a view; before that,
     * init would look up views on null.
     */
    public void reloadView() {
        loadInterface(getView());
    }

    private void loadInterface(View view) {
        init(view);
        checkInternetConnection();
    }

    /**
     * Resets paging to the first page and replaces the list object, so the next successful
     * response starts a fresh list and a new adapter rather than appending.
     */
    private void init(View view) {
        pageCount = 1;
        previousTotal = 0;
        rvAskAnExpert = view.findViewById(R.id.rvAskToExpert);
        txtAlert = view.findViewById(R.id.txtAlert);
        askAnExpertList = new ArrayList<>();
        actionListener();
        scrollListener();
    }

    private void actionListener() {
    }

    /**
     * With no network, the empty state is applied to the current list and an indefinite snackbar
     * offers a retry that re-enters this method, so callApi runs only once a connection is found.
     */
    private void checkInternetConnection() {
        BaseActivity baseActivity = getBaseActivity();
        if (Utility.isNetworkAvailable(baseActivity)) {
            callApi();
        } else {
            checkVisibility(askAnExpertList);
            PreferenceUtility prefs = new PreferenceUtility(baseActivity);
            int themeSnackBarColor = prefs.getThemeSnackBarColor();
            int themeSnackBarButtonColor = prefs.getThemeSnackBarButtonColor();
            int themeSnackBarMessageColor = prefs.getThemeSnackBarMessageColor();
            Snackbar snackbar = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(themeSnackBarButtonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkInternetConnection();
                        }
                    });
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(themeSnackBarColor);
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(themeSnackBarMessageColor);
            snackbar.show();
        }
    }

    /**
     * Requests page pageCount with a page size parsed from a string constant, so a non-numeric
     * constant would throw NumberFormatException here.
     */
    private void callApi() {
        showProgress();
        articleRequest = new ArticleRequest();
        articleRequest.setCategory(ApiConstant.CAT_ID_ASK_AN_EXPERT);
        articleRequest.setpIndex(pageCount);
        articleRequest.setpSize(Integer.parseInt(ApiConstant.PAGE_SIZE_CATEGORY_ASK_EXPERT));
        articleRequest.setPubId(ApiConstant.PUBLISHER_ID);
        new GetArticle(getBaseActivity(), fragTitle, new GetArticle.OnGetArticle() {
            @Override
            public void onSuccess(ArticleResponse response) {
                closeProgress();
                firstLoadPerformed = true;
                // A null or empty response leaves the list, pageCount and mainCount untouched and
                // only updates visibility below.
                if (response != null && response.getArticles().size() > 0) {
                    setResponseData(response);
                    mainCount = Integer.parseInt(response.getPgCount());
                }
                checkVisibility(askAnExpertList);
            }

            @Override
            public void onFail() {
                closeProgress();
                checkVisibility(askAnExpertList);
                Functions.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.err_something_went_wrong));
            }
        }, articleRequest, ((BaseActivity) getActivity()).getHeaderMap(), hasAds);
    }

    /**
     * For example, a first response of 10 articles clears the list, adds 10, builds the adapter
     * and moves pageCount to 2, so the next call fetches page 2 and only notifies the existing
     * adapter.
     */
    private void setResponseData(ArticleResponse response) {
        if (pageCount == 1) {
            if (askAnExpertList != null)
                askAnExpertList.clear();
        }
        askAnExpertList.addAll(response.getArticles());
        checkVisibility(askAnExpertList);
        if (askAnExpertList.size() > 0) {
            if (pageCount == 1) {
                initAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        pageCount++;
    }

    /**
     * Creates the layout manager that the scroll listener reads, and binds the adapter to
     * askAnExpertList itself, so later addAll calls followed by notifyDataSetChanged show the new
     * items.
     */
    private void initAdapter() {
        rvAskAnExpert.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        rvAskAnExpert.setLayoutManager(linearLayoutManager);
        rvAskAnExpert.setItemAnimator(new DefaultItemAnimator());
        adapter = new CategoryArticleAdapter(getBaseActivity(), askAnExpertList, fragTitle, isMediaCategory, hasAds);
        rvAskAnExpert.setAdapter(adapter);
    }

    /**
     * The listener is attached only when hasLoadMore is true.
     */
    private void scrollListener() {
        if (hasLoadMore) {
            // Requests the next page once the list is scrolled near its end
            rvAskAnExpert.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    visibleItemCount = rvAskAnExpert.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Fires when the items off screen are no more than the first visible position
                    // plus the visible count; with 20 items, 5 visible and the first fully visible
                    // at 10, 15 <= 15 triggers a request.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleItemCount)) {
                        if (Functions.checkNetworkConnection(getBaseActivity())) {
                            // Stops once pageCount passes the server's page count; with mainCount
                            // 3, pages 2 and 3 are fetched and page 4 is never requested.
                            if (pageCount <= mainCount) {
                                callApi();
                            }
                        } else {
                            Functions.showToast(getBaseActivity(), getResources().getString(R.string.err_no_internet_connection));
                        }
                        // Set whether or not a request was sent, so the next trigger waits until
                        // the item count exceeds previousTotal again.
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Shows the alert and hides the list for a null or empty list, and the reverse otherwise.
     */
    private void checkVisibility(List<Article> askAnExpertList) {
        if (askAnExpertList != null && askAnExpertList.size() > 0) {
            txtAlert.setVisibility(View.GONE);
            rvAskAnExpert.setVisibility(View.VISIBLE);
        } else {
            txtAlert.setVisibility(View.VISIBLE);
            rvAskAnExpert.setVisibility(View.GONE);
        }
    }

}
