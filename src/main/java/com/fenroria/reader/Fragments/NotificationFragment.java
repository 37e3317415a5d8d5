/*
 * Lists notifications as Article rows in a RecyclerView and shows an alert text in place of the
 * list when it is empty. getFragment passes in the host activity and an isFirstLoad flag. On the
 * first view creation, if the activity intent has extras, the fragment forwards once to a
 * notification detail through DisplayInfoConstants. Every onResume clears the list and checks
 * connectivity. Online, GetNotification appends its results and refreshes the adapter; offline, a
 * retry snackbar is shown. checkVisibility switches between the alert and the list after each
 * outcome.
 */
package com.fenroria.reader.Fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Adapters.NotificationAdapter;
import com.fenroria.reader.Api.CallsNew.GetNotification;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleResponse;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.DisplayInfoConstants;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment {


    /**
     * Used as the toolbar header and also passed to both the adapter and the notification request.
     */
    public static String fragTitle = "સુચના કેન્દ્ર";
    private boolean hasAds = true;
    private TfTextView txtAlert;
    private RecyclerView rvNotification;
    private NotificationAdapter adapter;
    private ArticleRequest articleRequest;
    private List<Article> notificationList;



    private LinearLayout llAdBottom;
    /**
     * Intent extras of the host activity, read in onCreate and used only for the first-load
     * redirect.
     */
    private Bundle extras;
    /**
     * Replaced in onCreate by the argument value, which reads as false when the key is missing.
     */
    private boolean isFirstLoad=true;

    /**
     * The framework recreates the fragment through the no-arg constructor; the app builds it with
     * getFragment.
     */
    public NotificationFragment() {
    }

    /**
     * Instances built this way have the base activity at once; instances the framework recreates
     * get it from onCreate instead.
     */
    private NotificationFragment(BaseActivity baseActivity) {
        setBaseActivity(baseActivity);
    }

    public static BaseFragment getFragment(BaseActivity baseActivity,boolean isFirstLoad) {
        Bundle bundle = new Bundle();
        BaseFragment baseFragment = new NotificationFragment(baseActivity);
        bundle.putBoolean("isFirstLoad", isFirstLoad);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the base activity again here covers instances recreated through the no-arg
        // constructor.
        setBaseActivity((BaseActivity) getActivity());
        extras=getActivity().getIntent().getExtras();
        isFirstLoad = getArguments().getBoolean("isFirstLoad",false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // initToolbar casts the base activity to HomePageActivity, so the fragment works only
        // inside that activity.
        initToolbar();
        init(view);
        actionListener();

        // Redirects once only: the cleared argument is what a restored fragment reads.
        if(isFirstLoad && extras !=null) {
            isFirstLoad = false;
            getArguments().putBoolean("isFirstLoad", false);
            // Uses the intent extras saved in onCreate to decide whether to open a notification
            // detail.
            DisplayInfoConstants.goToNotificationDetailIfExists(getActivity(),extras);
        }
        return view;
    }


    private void initToolbar() {
        ((HomePageActivity) getBaseActivity()).setHeader(false, fragTitle);

    }

    private void init(View view) {
        rvNotification = view.findViewById(R.id.rvNotification);
        txtAlert = view.findViewById(R.id.txtAlert);
        llAdBottom = view.findViewById(R.id.llAdBottom);
        // This same list object is given to the adapter; onSuccess adds to it and onResume clears
        // it, so there is no second copy.
        notificationList = new ArrayList<>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvNotification.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager (getBaseActivity());
        rvNotification.setLayoutManager(layoutManager);
        rvNotification.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 20 px left, 10 px top, 20 px right and 20 px bottom spacing.
                outRect.set(20,10,20,20);

            }
        });
        rvNotification.setItemAnimator(new DefaultItemAnimator());
        adapter = new NotificationAdapter(getBaseActivity(), fragTitle,notificationList);
        rvNotification.setAdapter(adapter);
    }

    private void checkInternetConnection() {
        BaseActivity baseActivity = getBaseActivity();
        if (Utility.isNetworkAvailable(baseActivity)) {
            callApi();
        } else {
            // Because onResume has just cleared the list, going offline normally shows the alert
            // text instead of an empty list.
            checkVisibility(notificationList);
            PreferenceUtility utility = new PreferenceUtility(baseActivity);
            int snackBarColor = utility.getThemeSnackBarColor();
            int snackBarButtonColor = utility.getThemeSnackBarButtonColor();
            int snackBarMessageColor = utility.getThemeSnackBarMessageColor();

            Snackbar snackbar = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(snackBarButtonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkInternetConnection();
                        }
                    });

            // Changing background and message text color
            snackbar.getView().setBackgroundColor(snackBarColor);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(snackBarMessageColor);
            snackbar.show();
        }
    }

    private void callApi() {

        // A fresh request with no fields set is built for every call.
        articleRequest = new ArticleRequest();
        new GetNotification(getBaseActivity(), fragTitle, new GetNotification.OnGetArticle() {
            @Override
            public void onSuccess(ArticleResponse response) {
                // An empty article list leaves the list unchanged, and checkVisibility then shows
                // the alert. Non-empty results are appended, for example 5 articles after a clear
                // gives 5 rows.
                if (response != null && response.getArticles().size() > 0) {
                    notificationList.addAll(response.getArticles());
                    adapter.setDataList(notificationList);
                    Log.d("sucess is here :",""); ///for debugging purpose
                }
                checkVisibility(notificationList);
            }

            @Override
            public void onFail() {
                // closeProgress is called only in the failure path, before the alert and toast are
                // shown.
                closeProgress();
                checkVisibility(notificationList);
                Functions.showToast(getBaseActivity(), getBaseActivity().getString(R.string.err_something_went_wrong));
            }

        }, articleRequest, ((BaseActivity) getActivity()).getHeaderMap(), hasAds);
    }

    private void actionListener() {

    }


    /**
     * A null or empty list shows the alert and hides the list; one or more items does the reverse.
     */
    private void checkVisibility(List<Article> articles) {
        if (articles != null && articles.size() > 0) {
            txtAlert.setVisibility(View.GONE);
            rvNotification.setVisibility(View.VISIBLE);

        } else {
            txtAlert.setVisibility(View.VISIBLE);
            rvNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied and reloaded on every resume, so each return to this screen fetches
        // the notifications again rather than adding duplicates to the old rows.
        notificationList.clear();
        rvNotification.removeAllViews();
        checkInternetConnection();
    }

}
