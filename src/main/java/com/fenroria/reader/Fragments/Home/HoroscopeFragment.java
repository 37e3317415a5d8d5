/*
 * Fetches the sun sign categories from the server and shows them in a four-column grid, with an
 * alert text in place of the grid while the list is empty. The host calls reloadView or
 * forceReloadView, which rebinds the views, builds a fresh list and adapter, then either calls
 * GetSunsign or, when offline, shows a themed snackbar whose Retry runs the connectivity check
 * again. The success and failure callbacks fill the shared list and then switch visibility between
 * grid and alert.
 */
package com.fenroria.reader.Fragments.Home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Adapters.Home.HoroscopeAdapter;
import com.fenroria.reader.Api.CallsNew.GetSunsign;
import com.fenroria.reader.Fragments.BaseFragment;
import com.fenroria.reader.ModelsNew.Category.Category.Category;
import com.fenroria.reader.ModelsNew.Category.Category.SunsignRequest;
import com.fenroria.reader.ModelsNew.Category.Category.SunsignResponse;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sun sign categories in a four-column grid. Nothing loads until reloadView or
 * forceReloadView is called.
 */
public class HoroscopeFragment extends BaseFragment {

    //Fragment Title
    public static final String fragTitle = "રાશિ ફળ";


    /**
     * Passed to the adapter when it is built and filled by addAll on success; checkVisibility
     * reads it to choose between grid and alert.
     */
    private List<Category> horoscopeList;
    private HoroscopeAdapter adapter;
    private Context context;
    private RecyclerView rvHoroscope;
    private TfTextView txtAlert;
    private LinearLayout llAdBottom;
    private boolean hasAds = true;


    //This value is to check whether fragment's View is loaded for the first time or not.
    private boolean firstLoadPerformed = false;


    //Sets the BaseActivity so that BaseActivity methods can be used
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_horoscope, container, false);
    }

    /**
     * Clears the loaded flag and then reloads exactly as reloadView does.
     */
    public void forceReloadView() {
        firstLoadPerformed = false;
        reloadView();
    }

    /**
     * Uses getView(), so it must be called after onCreateView has returned the layout; before that
     * the view is null and init fails on findViewById.
     */
    public void reloadView() {
        loadInterface(getView());
    }

    private void loadInterface(View view) {
        // init must run first because the network check, snackbar and callbacks all use the views,
        // list and adapter it sets.
        init(view);
        checkInternetConnection();
    }

    private void init(View view) {
        context = getActivity();

        //initialize view
        rvHoroscope = view.findViewById(R.id.rvHoroscope);
        txtAlert = view.findViewById(R.id.txtAlert);
        llAdBottom = view.findViewById(R.id.llAdBottom);

        // The bottom ad container is hidden again on every reload.
        llAdBottom.setVisibility(View.GONE);

        // A fresh empty list on each reload keeps a new fetch from adding to categories from an
        // earlier load.
        horoscopeList = new ArrayList<>();

        initRecyclerView();

        actionListener();
    }

    private void initRecyclerView() {
        rvHoroscope.setHasFixedSize(true);

        // Four columns per row, so 12 categories lay out as 3 rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvHoroscope.setLayoutManager(gridLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Each cell gets 10 px above and below, so two rows are 20 px apart.
                outRect.set(0, 10, 0, 10);

            }
        };

        // The grid keeps its decoration across reloads, so it is added only once.
        if (rvHoroscope.getItemDecorationCount() == 0) {
            rvHoroscope.addItemDecoration(itemDecoration);
        }

        rvHoroscope.setItemAnimator(new DefaultItemAnimator());

        //setAdapter
        adapter = new HoroscopeAdapter(context, horoscopeList);
        // The adapter is replaced on every reload and bound to the new list.
        rvHoroscope.setAdapter(adapter);
    }

    private void checkInternetConnection() {

        final BaseActivity baseActivity = getBaseActivity();

        // Online goes straight to the fetch; offline first shows the empty state for whatever the
        // list holds, then an indefinite snackbar.
        if (Utility.isNetworkAvailable(baseActivity)) {//check if internet is active or not

            callApi();
        } else {
            //if not, open snackbar with message
            checkVisibility(horoscopeList);

            // Snackbar background, action and message colours come from the current theme
            // preferences.
            PreferenceUtility preference = new PreferenceUtility(baseActivity);
            int sbColor = preference.getThemeSnackBarColor();
            int sbActionColor = preference.getThemeSnackBarButtonColor();
            int sbMsgColor = preference.getThemeSnackBarMessageColor();

            Snackbar snackbar = Snackbar.make(getBaseActivity().findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(sbActionColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry repeats only the connectivity check and fetch, not init, so
                            // the current list and adapter are kept.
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
        SunsignRequest sunsignRequest = new SunsignRequest();
        new GetSunsign(getBaseActivity(), fragTitle, new GetSunsign.OnGetCategory() {
            @Override
            public void onSuccess(SunsignResponse sunsignResponse) {
                // Set on any successful callback, even when the response is null or holds no
                // categories.
                firstLoadPerformed = true;
                if (sunsignResponse != null) {
                    // Only a non-empty response adds items; an empty one leaves the list empty, so
                    // checkVisibility shows the alert.
                    if (sunsignResponse.getCategories().size() > 0) {
                        horoscopeList.addAll(sunsignResponse.getCategories());
                        adapter.setDataList(sunsignResponse.getCategories());
                    }
                }
                checkVisibility(horoscopeList);
            }

            @Override
            public void onFail() {
                // A failure leaves the list as it was, so categories already shown stay visible
                // and the alert appears only if nothing was loaded.
                checkVisibility(horoscopeList);
                //show toast
                Functions.showToast(context, context.getResources().getString(R.string.err_something_went_wrong));
            }
        }, sunsignRequest, ((BaseActivity) getActivity()).getHeaderMap(), true);
    }

    /**
     * A null or empty list shows the alert and hides the grid; one or more items does the reverse.
     */
    private void checkVisibility(List<Category> horoscopeList) {
        //check list whether it is empty or not
        if (horoscopeList != null && horoscopeList.size() > 0) {
            txtAlert.setVisibility(View.GONE);
            rvHoroscope.setVisibility(View.VISIBLE);
        } else {
            txtAlert.setVisibility(View.VISIBLE);
            rvHoroscope.setVisibility(View.GONE);
        }
    }

    private void actionListener() {

    }
}
