/*
 * Shows a paged list of articles from the sports category, with an alert text in place of the list
 * when it is empty. reloadView runs init, which resets the paging counters and the list, and then
 * checks the network before callApi requests the page at pageCount. setResponseData merges each
 * response: page 1 clears the list and builds the adapter, while later pages append and notify.
 * The total page count reported by the server goes into mainCount. A scroll listener, registered
 * only when hasLoadMore is set, requests the next page near the end of the list while pageCount
 * does not exceed mainCount.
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

public class SportsFragment extends BaseFragment
{

    /**
     * Passed as the second argument to GetArticle and to the adapter.
     */
    public static final String fragTitle = "સ્પોર્ટ્સ";
    /**
     * Replaced by a new request on every callApi.
     */
    ArticleRequest articleRequest;
    private RecyclerView rvSports;
    private TfTextView txtAlert;
    private List<Article> sportsList;
    private LinearLayoutManager linearLayoutManager;
    private CategoryArticleAdapter adapter;
    /**
     * pageCount is the next page to request, previousTotal is the item count when the last load
     * was seen, and mainCount is the total number of pages reported by the server.
     */
    private int pageCount = 1, previousTotal = 0, visibleItemCount, firstVisibleItem, mainCount, totalItemCount;
    /**
     * Stays true while a page is awaited, which stops the scroll listener from firing duplicate
     * requests.
     */
    public boolean loading = true;
    private boolean hasAds = true, hasLoadMore = false, isMediaCategory = false, firstLoadPerformed = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reads the activity again, so a recreated instance also has its base activity set.
        setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sports, container, false);
    }

    public void forceReloadView()
    {
        // Clears the first-load flag before reloading.
        firstLoadPerformed = false;
        reloadView();
    }

    public void reloadView()
    {
        // Only valid once onCreateView has returned, because init looks up views on getView().
        loadInterface(getView());
    }

    private void loadInterface(View view)
    {
        init(view);
        checkInternetConnection();
    }

    private void init(View view)
    {
        // The paging reset is required because setResponseData uses pageCount == 1 to decide
        // whether to clear the list and rebuild the adapter.
        pageCount = 1;
        previousTotal = 0;
        rvSports = view.findViewById(R.id.rvSports);
        txtAlert = view.findViewById(R.id.txtAlert);
        // A fresh list on each load. An adapter from an earlier load is bound to the old list
        // until initAdapter runs again for page 1.
        sportsList = new ArrayList<>();
        actionListener();
        scrollListener();
    }

    private void checkInternetConnection()
    {
        BaseActivity baseActivity = getBaseActivity();
        if (Utility.isNetworkAvailable(baseActivity))
        {
            callApi();
        }
        else
        {
            // After init the list is empty, so this shows the alert text while offline.
            checkVisibility(sportsList);
            // use snack bar
            PreferenceUtility preferenceUtility = new PreferenceUtility(baseActivity);
            int bgColor = preferenceUtility.getThemeSnackBarColor(), btnColor = preferenceUtility.getThemeSnackBarButtonColor(), msgColor = preferenceUtility.getThemeSnackBarMessageColor();
            Snackbar snack = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE).setActionTextColor(btnColor).setAction(getString(R.string.retry), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    checkInternetConnection();
                }
            });
            View view = snack.getView();
            view.setBackgroundColor(bgColor);
            TextView tv = view.findViewById(R.id.snackbar_text);
            tv.setTextColor(msgColor);
            snack.show();
        }
    }

    private void callApi()
    {
        // Both callbacks close this progress indicator.
        showProgress();
        // sport API
        articleRequest = new ArticleRequest();
        articleRequest.setCategory(ApiConstant.CAT_ID_SPORTS);
        articleRequest.setpIndex(pageCount);
        // A non-numeric page-size constant would throw NumberFormatException here.
        articleRequest.setpSize(Integer.parseInt(ApiConstant.PAGE_SIZE_CATEGORY_SPORTS));
        articleRequest.setPubId(ApiConstant.PUBLISHER_ID);
        new GetArticle(getBaseActivity(), fragTitle, new GetArticle.OnGetArticle()
        {
            @Override
            public void onSuccess(ArticleResponse mainResponse)
            {
                closeProgress();
                firstLoadPerformed = true;
                // getArticles() is assumed to be non-null. An empty page leaves pageCount and
                // mainCount unchanged.
                if (mainResponse != null && mainResponse.getArticles().size() > 0)
                {
                    setResponseData(mainResponse);
                    // pgCount is the server's total page count, and the scroll listener compares
                    // pageCount against it.
                    mainCount = Integer.parseInt(mainResponse.getPgCount());
                }
                checkVisibility(sportsList);
            }

            @Override
            public void onFail()
            {
                closeProgress();
                // Refreshes the alert or list visibility so a failed load shows the alert when
                // nothing is listed.
                checkVisibility(sportsList);
                Functions.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.err_something_went_wrong));
            }
        }, articleRequest, ((BaseActivity) getActivity()).getHeaderMap(), hasAds);
    }

    private void setResponseData(ArticleResponse mainResponse)
    {
        // Page 1 replaces the contents, while any later page is appended.
        if (pageCount == 1)
        {
            if (sportsList != null)
            {
                sportsList.clear();
            }
        }
        sportsList.addAll(mainResponse.getArticles());
        checkVisibility(sportsList);
        if (sportsList.size() > 0)
        {
            if (pageCount == 1)
            {
                // The adapter is built only for page 1 and wraps sportsList directly, so later
                // pages just notify. For example, page 1 with 10 items builds it, and page 2 adds
                // 10 more and calls notifyDataSetChanged.
                initAdapter();
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
        }
        // This advances only after a non-empty page, because setResponseData is not called
        // otherwise.
        pageCount++;
    }

    private void initAdapter()
    {
        rvSports.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        rvSports.setLayoutManager(linearLayoutManager);
        rvSports.setItemAnimator(new DefaultItemAnimator());
        adapter = new CategoryArticleAdapter(getBaseActivity(), sportsList, fragTitle, isMediaCategory, hasAds);
        rvSports.setAdapter(adapter);
    }

    private void scrollListener()
    {
        // Without hasLoadMore no listener is added, and only the first page is ever requested.
        if (hasLoadMore)
        {
            rvSports.addOnScrollListener(new RecyclerView.OnScrollListener()
            {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    visibleItemCount = rvSports.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    // Loading ends once the adapter's item count grows past the count recorded at
                    // the previous load, meaning the requested page has arrived.
                    if (loading)
                    {
                        if (totalItemCount > previousTotal)
                        {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Fires near the end of the list. For example, with 20 items, 5 visible and
                    // the first fully visible item at 10, 15 <= 15 holds and the next page is
                    // requested.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleItemCount))
                    {
                        if (Functions.checkNetworkConnection(getBaseActivity()))
                        {
                            // For example, with mainCount 3, after pages 1 to 3 have loaded
                            // pageCount is 4 and no further request is made.
                            if (pageCount <= mainCount)
                            {
                                callApi();
                            }
                        }
                        else
                        {
                            Functions.showToast(getBaseActivity(), getResources().getString(R.string.err_no_internet_connection));
                        }
                        // This is set even when offline, so nothing fires again until the item
                        // count grows past previousTotal.
                        loading = true;
                    }
                }
            });
        }
    }

    private void checkVisibility(List<Article> list)
    {
        // A null or empty list shows the alert and hides the list, and otherwise the list is shown
        // and the alert hidden.
        if (list != null && list.size() > 0)
        {
            txtAlert.setVisibility(View.GONE);
            rvSports.setVisibility(View.VISIBLE);
        }
        else
        {
            txtAlert.setVisibility(View.VISIBLE);
            rvSports.setVisibility(View.GONE);
        }
    }

    private void actionListener()
    {

    }
}
