/*
 * Shows trend items in a RecyclerView whose adapter is built over an empty list when the view is
 * created and refilled from GetTrend each time the fragment resumes. onResume clears the shared
 * trendList and removes child views. It then either calls the API or, when offline, shows a retry
 * snackbar. A successful non-empty response is appended to trendList and handed to the adapter,
 * and an alert text replaces the list whenever trendList is empty, including after a failed call.
 * The header is set through the host activity, which must be a HomePageActivity.
 */
package com.fenroria.reader.Fragments;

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
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Adapters.TrendAdapter;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.Api.Calls.GetTrend;
import com.fenroria.reader.Models.Trend.Trend;
import com.fenroria.reader.Models.Trend.TrendRequest;
import com.fenroria.reader.Models.Trend.TrendResponse;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.ProgressBarHelper;
import com.fenroria.reader.Utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class TrendFragment extends BaseFragment {

    private RecyclerView rvTrend;
    private TfTextView txtAlert;
    private List<Trend> trendList;
    private TrendAdapter adapter;
    private ProgressBarHelper progressBarHelper;
    private boolean hasAds = true;

    public TrendFragment() {
    }

    /**
     * Private, so instances carrying an activity come only from getFragment, while the public
     * no-argument constructor remains for the system to recreate the fragment.
     */
    private TrendFragment(BaseActivity baseActivity) {
        setBaseActivity(baseActivity);
    }

    public static BaseFragment getFragment(BaseActivity activity) {
        return new TrendFragment(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reassigns the base activity from the attached one, since a fragment recreated by the
        // system goes through the no-argument constructor and never receives it.
        setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header is set and the empty list built before the view is returned, so onResume,
        // which runs later, finds rvTrend, trendList and the adapter ready.
        View view = inflater.inflate(R.layout.fragment_trend, container, false);
        initToolbar();
        init(view);
        return view;
    }

    /**
     * Casts the base activity to HomePageActivity, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    private void initToolbar() {
        ((HomePageActivity) getBaseActivity()).setHeader(false, getString(R.string.trend));
    }

    private void init(View view) {
        rvTrend = view.findViewById(R.id.rvTrend);
        txtAlert = view.findViewById(R.id.txtAlert);
        progressBarHelper = new ProgressBarHelper(getBaseActivity(), false);
        trendList = new ArrayList<>();
        initRecyclerView();
    }

    /**
     * trendList is cleared and handed directly to the adapter, so both start from the same list
     * object.
     */
    private void initRecyclerView() {
        rvTrend.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        rvTrend.setLayoutManager(layoutManager);
        rvTrend.setItemAnimator(new DefaultItemAnimator());
        trendList.clear();
        adapter = new TrendAdapter(getBaseActivity(), getString(R.string.trend), trendList, hasAds);
        rvTrend.setAdapter(adapter);
    }

    /**
     * Online, this goes straight to callApi; offline, the empty state is shown and the indefinite
     * snackbar's retry re-enters this method.
     */
    private void checkInternetConnection() {
        BaseActivity baseActivity = getBaseActivity();
        if (Utility.isNetworkAvailable(baseActivity)) {
            callApi();
        } else {
            checkVisibility(trendList);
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
     * Only the publisher ID is sent; results are appended to trendList, which onResume has already
     * cleared, so each resume shows a single fresh copy rather than accumulated duplicates.
     */
    private void callApi() {
        TrendRequest trendRequest = new TrendRequest();
        trendRequest.setPubID(ApiConstant.PUBLISHER_ID);
        new GetTrend(getBaseActivity(), new GetTrend.OnGetTrend() {
            @Override
            public void onSuccess(TrendResponse response) {
                if (response != null && response.getTrends().size() > 0) {
                    trendList.addAll(response.getTrends());
                    adapter.setDataList(trendList);
                }
                checkVisibility(trendList);
            }

            @Override
            public void onFail() {
                // After a failure, trendList stays as onResume left it, empty, so the alert text
                // shows alongside the error toast.
                checkVisibility(trendList);
                Functions.showToast(getBaseActivity(), getBaseActivity().getString(R.string.err_something_went_wrong));
            }
        }, trendRequest, ((BaseActivity) getActivity()).getHeaderMap(), hasAds);
    }

    /**
     * Alert visible and list hidden for a null or empty list, the reverse otherwise.
     */
    private void checkVisibility(List<Trend> trendList) {
        if (trendList != null && trendList.size() > 0) {
            txtAlert.setVisibility(View.GONE);
            rvTrend.setVisibility(View.VISIBLE);
        } else {
            txtAlert.setVisibility(View.VISIBLE);
            rvTrend.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches on every resume; clearing trendList first keeps a return to this screen from
     * doubling the items, and removeAllViews drops the RecyclerView's current child views before
     * new data arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        trendList.clear();
        rvTrend.removeAllViews();
        checkInternetConnection();
    }

}
