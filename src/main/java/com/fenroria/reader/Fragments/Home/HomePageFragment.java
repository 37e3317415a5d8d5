/*
 * Builds the home screen out of a results strip and an ad image filled by background downloads, a
 * clickable banner, and a column of category sections, each a RecyclerView with its own
 * HomeAdapter. onCreateView looks up the views and posts run through a Handler. The same run is
 * posted by swipe-to-refresh; it cancels earlier downloads, starts new ones, then fetches banners
 * and category articles. Each network call shows its own retry snackbar when offline. isLoading is
 * set while the category call is outstanding so that a second refresh is refused. The banner
 * fields filled on success become the extras of the banner's click intent.
 */
package com.fenroria.reader.Fragments.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Activities.BannerAction;
import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Adapters.Home.HomeAdapter;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.Api.Calls.CB_DownloadAndProcessAdsXML;
import com.fenroria.reader.Api.Calls.CB_DownloadAndProcessResultsXML;
import com.fenroria.reader.Api.CallsNew.GetBanner;
import com.fenroria.reader.Api.CallsNew.GetHomeCategoryArticle;
import com.fenroria.reader.Fragments.BaseFragment;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Article.HomeCategoryArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Article.HomeCategoryArticleResponse;
import com.fenroria.reader.ModelsNew.Category.Article.MediaListArticle;
import com.fenroria.reader.ModelsNew.Category.Banner.BannerList;
import com.fenroria.reader.ModelsNew.Category.Category.HomePageCategory;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePageFragment extends BaseFragment {

    public static final String fragTitle = "\u0ab9\u0acb\u0aae";
    private TfTextView txtAlert;
    private ScrollView scrollViewHomePage;
    private LinearLayout llResults, llCategoryArticles;
    private SwipeRefreshLayout swipeView;
    private CB_DownloadAndProcessResultsXML dwnResults;
    private CB_DownloadAndProcessAdsXML dwnAds;
    private ImageView ivAds,Banner;
    /**
     * Filled by loadNews with one entry per category, using null where a category had no articles.
     */
    private ArrayList<HomeAdapter> homeAdaptersArr = new ArrayList<>();
    public WebView webView;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    Handler hand = new Handler();
    private static final long REFRESH_DELAY = 0; //refresh delay
    private boolean hasAds = true;
    private List<HomePageCategory> allHomeCategories = new ArrayList<>();
    private HomeCategoryArticleRequest articleRequest;
    /**
     * True from the start of the category request until it succeeds or fails, and also cleared by
     * the banner call's success; onRefresh checks it.
     */
    private boolean isLoading= false;
    /**
     * BannerTitle and Actionurl are set by the banner call from the last banner that has an image
     * URL. They are null until then and are sent as extras when the banner is tapped.
     */
    String BannerTitle;

    String Actionurl=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setBaseActivity((BaseActivity) getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in view so that run can later hand it to
        // loadNextCategoryArticles.
        view = inflater.inflate(R.layout.fragment_homepage, container, false);
        init(view);

        // Banner was found by init just above. The extras are read at tap time, so they carry
        // whatever the latest banner response set.
        Banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(getContext(), BannerAction.class);
                in.putExtra("ActionUrl", Actionurl);
                in.putExtra("BannerTitle", BannerTitle);
                startActivity(in);
            }
        });

        return view;
    }

    private void init(View view) {
        if (view != null) {
            txtAlert = view.findViewById(R.id.txtAlert);
            scrollViewHomePage = view.findViewById(R.id.scrollHomePage);
            llResults = view.findViewById(R.id.llResults);
            Banner =view.findViewById(R.id.BannerImg);
            webView = view.findViewById(R.id.webNewView);
            llCategoryArticles = view.findViewById(R.id.llCategoryArticles);
            ivAds = view.findViewById(R.id.ivAds);
            swipeView = view.findViewById(R.id.swipe_view);

            swipeView.setSize(SwipeRefreshLayout.LARGE);

            //Refresh listener
            swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh while the category call is outstanding is dropped and its spinner
                    // stopped at once; otherwise run is posted on the swipe view after 2 ms.
                    if (!isLoading) {
                        // The refresh spinner is stopped when the news call answers or fails.
                        swipeView.postDelayed(run,2);
                    } else {
                        swipeView.setRefreshing(false);
                    }
                }
            });
            // The first load is posted rather than run directly, so it starts after onCreateView
            // has returned the layout.
            hand.postDelayed(run, 2);
        }
    }

    private boolean isFragmentAttachedToActivity() {
        // Checked before the network calls and before each section is inflated, since getContext
        // returns null and getResources throws when the fragment is not attached.
        return getActivity() != null;
    }

    Runnable run = new Runnable() {
        @Override
        public void run() {
            // Downloads from an earlier run are cancelled before new ones are started for the same
            // llResults and ivAds views.
            if (dwnResults != null) {
                dwnResults.cancel(true);
            }

            if (dwnAds != null) {
                dwnAds.cancel(true);
            }

            dwnResults = new CB_DownloadAndProcessResultsXML(getActivity(), llResults);
            dwnResults.execute();

            dwnAds = new CB_DownloadAndProcessAdsXML(getActivity(), ivAds);
            dwnAds.execute();

            // view is the layout stored by onCreateView, not a view from the refresh gesture.
            loadNextCategoryArticles(view);

        }
    };

    private void loadNextCategoryArticles(View view) {
        // When detached, no banner or article request is made, though run has already started the
        // two downloads.
        if (isFragmentAttachedToActivity()) {
            // The banner call and the news call both clear llCategoryArticles; only the news call
            // loads the sections.
            showBanner(view);
            checkNews(view);
        }

    }

    private void showBanner(View v) {
        BaseActivity activity = getBaseActivity();

        // Offline, the alert text is shown and an indefinite snackbar offers a retry that repeats
        // this check.
        if (Utility.isNetworkAvailable(activity)) {
            callBannerApi(v);
        } else {
            txtAlert.setVisibility(View.VISIBLE);

            PreferenceUtility prefsUtility = new PreferenceUtility(activity);

            int backgroundColor, buttonColor, messageColor;
            backgroundColor = prefsUtility.getThemeSnackBarColor();
            buttonColor = prefsUtility.getThemeSnackBarButtonColor();
            messageColor = prefsUtility.getThemeSnackBarMessageColor();

            Snackbar snackbar = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(buttonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showBanner(view);
                        }
                    });
            View subview = snackbar.getView();
            subview.setBackgroundColor(backgroundColor);
            TextView tv = subview.findViewById(R.id.snackbar_text);
            tv.setTextColor(messageColor);
            snackbar.show();
        }
    }

    private void checkNews(View v) {
        BaseActivity activity = getBaseActivity();

        if (Utility.isNetworkAvailable(activity)) {
            callNewsApi(v);
        } else {
            txtAlert.setVisibility(View.VISIBLE);

            PreferenceUtility prefsUtility = new PreferenceUtility(activity);

            int backgroundColor, buttonColor, messageColor;
            backgroundColor = prefsUtility.getThemeSnackBarColor();
            buttonColor = prefsUtility.getThemeSnackBarButtonColor();
            messageColor = prefsUtility.getThemeSnackBarMessageColor();

            Snackbar snackbar = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(buttonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The snackbar's action view is passed along; loadNews builds into
                            // llCategoryArticles rather than into this argument.
                            checkNews(view);
                        }
                    });
            View subview = snackbar.getView();
            subview.setBackgroundColor(backgroundColor);
            TextView tv = subview.findViewById(R.id.snackbar_text);
            tv.setTextColor(messageColor);
            snackbar.show();
        }
    }

    private void callBannerApi(View view){
        // The progress indicator is closed here on failure, or on a response with at least one
        // banner; a null or empty banner list leaves closing it to the category call.
        Functions.showProgress(getBaseActivity());

        llCategoryArticles.removeAllViews();

        new GetBanner(getBaseActivity(), new GetBanner.onGetBanner() {
            @Override
            public void onSuccess(BannerList bannerList) {
                isLoading = false;
                //Check banners are available or not
                if (bannerList != null && bannerList.getBanners().size() > 0) {
                    Log.d("Data", "Debug Data : getHomeCategories : " + bannerList.getBanners());
                    Functions.closeProgress();

                        // Without active banners the image is hidden, even when banners were
                        // returned.
                        if (bannerList.isHasActiveBanners()  == true) {
                            Banner.setVisibility(View.VISIBLE);

                            // Each banner with a non-empty image URL overwrites the click target
                            // and loads into the same ImageView, so the last one wins. With
                            // banners A, B (empty URL) and C, a tap opens C's action URL with C's
                            // title.
                            for (int i = 0; i < bannerList.getBanners().size(); i++) {
                                if (!bannerList.getBanners().get(i).getBannerUrl().isEmpty()) {
                                    Actionurl = bannerList.getBanners().get(i).getActionUrl();
                                    BannerTitle = bannerList.getBanners().get(i).getBannerTitle();

                                    Picasso.with(getBaseActivity()).load(bannerList.getBanners().get(i).getBannerUrl()).into(Banner);
                                }
                            }
                        } else {
                            Banner.setVisibility(View.GONE);
                        }

                }

            }
            @Override
            public void onFail() {
                Functions.closeProgress();
                isLoading = false;
                // Stopping the spinner here covers a banner failure; the category call stops it on
                // its own outcome too.
                swipeView.setRefreshing(false);
                Functions.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.err_something_went_wrong));
            }
        }, ((BaseActivity)getActivity()).getHeaderMap());
    }

    private void callNewsApi(View view) {
        Functions.showProgress(getBaseActivity());

        articleRequest = new HomeCategoryArticleRequest();
        // The request carries no category or page, only the publisher id.
        articleRequest.setPubId(ApiConstant.PUBLISHER_ID);

        // Set before the call so that a pull-to-refresh made in the meantime is refused in
        // onRefresh.
        isLoading = true;

        llCategoryArticles.removeAllViews();

        new GetHomeCategoryArticle(getBaseActivity(), new GetHomeCategoryArticle.OnGetCategoryArticle() {

            @Override
            public void onSuccess(HomeCategoryArticleResponse homeCategoryArticleResponse) {
                isLoading = false;
                Functions.closeProgress();
                swipeView.setRefreshing(false);

                //Check articles are available or not
                if (homeCategoryArticleResponse != null && homeCategoryArticleResponse.getHomeCategories().size() > 0) {
                    Log.d("Data", "Debug Data : getHomeCategories : " + homeCategoryArticleResponse.getHomeCategories());

                    // A null or empty category list leaves llCategoryArticles empty after the
                    // clear above.
                    loadNews(view, homeCategoryArticleResponse);
                }
            }

            @Override
            public void onFail() {
                Functions.closeProgress();
                isLoading = false;
                swipeView.setRefreshing(false);
                Functions.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.err_something_went_wrong));
            }
        }, articleRequest, ((BaseActivity)getActivity()).getHeaderMap(), hasAds);
    }

    private void loadNews(View v, HomeCategoryArticleResponse catArtResponse) {
        //Header = Category Title, ListItems = Articles under that category
        allHomeCategories = catArtResponse.getHomeCategories();
        homeAdaptersArr.clear();
        // Hidden up front, since callNewsApi calls this only with at least one category.
        txtAlert.setVisibility(View.GONE);
        Map<String, List<Article>> homeCategoryArticles = catArtResponse.getHomeCategoryArticles();

        if (allHomeCategories != null) {
            for (int i = 0; i < allHomeCategories.size(); i++) {
                HomePageCategory homePageCategory = allHomeCategories.get(i);

                // Articles are keyed by the category's position as a string, not by its index in
                // the list. A category with position 3 reads key "3", and one with no entry gets a
                // null placeholder below.
                List<Article> articleList = homeCategoryArticles.get(String.valueOf(homePageCategory.getPosition()));

                if (articleList != null) {
                    if (isFragmentAttachedToActivity()) {
                        //Initialize category layout
                        View view;


                        if (homePageCategory.getIsHorizontal() == 1) {
                            //Means horizontal so inflate horizontal layout
                            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_category_horizontal, null);
                        } else {
                            //Means vertical so inflate vertical layout
                            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_category_vertical, null);
                        }

                        //Look up the list id by name, both layouts define it
                        int id = getResources().getIdentifier("articleList", "id", getContext().getPackageName());

                        // getIdentifier resolves the id by name at run time; it returns 0 if no
                        // such id exists.
                        RecyclerView rvArticleList = view.findViewById(id);

                        // Sections are appended in the order of allHomeCategories, which sets
                        // their order on screen.
                        llCategoryArticles.addView(view);
                        // Nested scrolling is off so the section list moves with the page rather
                        // than scrolling on its own.
                        rvArticleList.setNestedScrollingEnabled(false);
                        //Use setHasFixedSize(true) if adapter changes wont alter the layout size of recyclerview
                        rvArticleList.setHasFixedSize(true);
                        // Both kinds of section get a vertical layout manager here.
                        LinearLayoutManager llm = new LinearLayoutManager(getBaseActivity(), RecyclerView.VERTICAL, false);
                        rvArticleList.setLayoutManager(llm);
                        rvArticleList.setItemAnimator(new DefaultItemAnimator());

                        HomeAdapter homeAdapter;
                        if (homePageCategory.getIsHorizontal() == 1) {
                            //Show categorywise articles horizontally but for vertical showing only one article

                            List<Article> articleListForVertical = articleList.subList(0, Math.min(1, articleList.size()));

                            // articleListForVertical is a subList view of articleList. Five
                            // articles give a one-item list holding the first, and an empty list
                            // gives an empty sublist, since min keeps the end index within size.
                            HomeAdapter horizontalHomeAdapter;
                            MediaListArticle mediaListArticle = new MediaListArticle();
                            // The full list goes to the media holder, while the adapter's own
                            // items are only the first article.
                            mediaListArticle.setMediaArticles(articleList);

                            //For Showing Horizontally Media Slider
                            horizontalHomeAdapter = new HomeAdapter(getBaseActivity(), homePageCategory, hasAds, mediaListArticle);
                            horizontalHomeAdapter.setItems(articleListForVertical);
                            homeAdapter = horizontalHomeAdapter;
                        } else {
                            //No media slider, so no MediaListArticle is passed
                            HomeAdapter verticalHomeAdapter;
                            verticalHomeAdapter = new HomeAdapter(getBaseActivity(), homePageCategory, hasAds);
                            verticalHomeAdapter.setItems(articleList);
                            homeAdapter = verticalHomeAdapter;
                        }

                        // Adding at index i relies on homeAdaptersArr having exactly i entries;
                        // loadNews clears it first.
                        homeAdaptersArr.add(i, homeAdapter);
                        rvArticleList.setAdapter(homeAdapter);
                    }
                } else {
                    // A null placeholder keeps later indices lined up with allHomeCategories. It is
                    // appended, as a detached fragment adds no adapters.
                    homeAdaptersArr.add(null);
                }
            }
        }
        //Remove refreshing after single iteration
        swipeView.setRefreshing(false);
    }

    /**
     * Keeps links inside the WebView: the URL is loaded into the same view, and returning true
     * tells WebView the app has handled it.
     */
    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
