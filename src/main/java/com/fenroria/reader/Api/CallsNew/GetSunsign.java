/*
 * Sends a sun sign lookup through the shared Retrofit client and hands the SunsignResponse, or a
 * failure, to an OnGetCategory listener. call() shows the activity's progress indicator, logs the
 * category name through FacebookAdsFunctions, then enqueues getSunsigns with the stored request
 * and headers. Whichever callback Retrofit invokes closes the indicator before notifying the
 * listener, so the indicator is closed exactly once per request.
 */
package com.fenroria.reader.Api.CallsNew;

import android.util.Log;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Category.SunsignRequest;
import com.fenroria.reader.ModelsNew.Category.Category.SunsignResponse;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.Utilities.FacebookAdsFunctions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance sends one sun sign request when it is constructed; the result goes to the
 * OnGetCategory listener passed in.
 */
public class GetSunsign {

    private OnGetCategory onGetCategory;
    private SunsignRequest sunsignRequest;
    private HashMap<String, String> headerMap;
    private String categoryName;
    private BaseActivity activity;
    private boolean listHasAds;
    private boolean isForHoroscope;

    /**
     * The six-argument form delegates with isForHoroscope set to false.
     */
    public GetSunsign(BaseActivity activity, String categoryName, OnGetCategory onGetCategory, SunsignRequest sunsignRequest, HashMap headerMap, boolean listHasAds) {
        this(activity, categoryName, onGetCategory, sunsignRequest, headerMap, listHasAds, false);
    }

    public GetSunsign(BaseActivity activity, String categoryName, OnGetCategory onGetCategory, SunsignRequest sunsignRequest, HashMap headerMap, boolean listHasAds, boolean isForHoroscope) {
        this.onGetCategory = onGetCategory;
        this.categoryName = categoryName;
        this.sunsignRequest = sunsignRequest;
        this.headerMap = headerMap;
        this.activity = activity;
        this.listHasAds = listHasAds;
        this.isForHoroscope = isForHoroscope;

        // loadAds runs before call(), so when listHasAds is true it happens ahead of the progress
        // indicator and the network request.
        if (listHasAds) {
            loadAds();
        }
        call();
    }

    private void call() {

        activity.showProgress();

        FacebookAdsFunctions.logCategory(activity, categoryName);

        MyApplication.getItsRetrofit().create(ApiCalling.class)
                .getSunsigns(sunsignRequest, headerMap)
                .enqueue(new Callback<SunsignResponse>() {
                    @Override
                    public void onResponse(Call<SunsignResponse> call, Response<SunsignResponse> response) {


                        activity.closeProgress();
                        // In Retrofit a non-2xx response has a null body, so HTTP errors are
                        // reported through onFail here, and no status code is passed on.
                        if (response.body() != null) {
                            onGetCategory.onSuccess(response.body());
                        } else {
                            onGetCategory.onFail();
                        }


                    }

                    @Override
                    public void onFailure(Call<SunsignResponse> call, Throwable t) {

                        activity.closeProgress();
                        // Only the failed request is written to the debug log; the Throwable
                        // itself is neither logged nor given to the listener.
                        Log.d("Data", "Debug Data : onFailure : request : " + call.request());
                        onGetCategory.onFail();
                    }
                });

    }

    private void loadAds() {

    }

    /**
     * Retrofit invokes exactly one of onResponse or onFailure per call, so for each instance
     * exactly one of these two methods runs, once.
     */
    public interface OnGetCategory {
        void onSuccess(SunsignResponse categoryResponse);

        void onFail();
    }
}
