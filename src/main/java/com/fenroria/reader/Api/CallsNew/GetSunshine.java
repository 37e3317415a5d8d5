package com.fenroria.reader.Api.CallsNew;

import android.util.Log;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Category.SunshineRequest;
import com.fenroria.reader.ModelsNew.Category.Category.SunshineResponse;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.Utilities.FacebookAdsFunctions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance sends one sunshine request when it is constructed; the result goes to the
 * OnGetCategory listener passed in.
 */
public class GetSunshine {

    private OnGetCategory onGetCategory;
    private SunshineRequest sunshineRequest;
    private HashMap<String, String> headerMap;
    private String categoryName;
    private BaseActivity activity;
    private boolean listHasAds;
    private boolean isForHoroscope;

    public GetSunshine(BaseActivity activity, String categoryName, OnGetCategory onGetCategory, SunshineRequest sunshineRequest, HashMap headerMap, boolean listHasAds) {
        // Defaults isForHoroscope to false for callers that do not pass it.
        this(activity, categoryName, onGetCategory, sunshineRequest, headerMap, listHasAds, false);
    }

    public GetSunshine(BaseActivity activity, String categoryName, OnGetCategory onGetCategory, SunshineRequest sunshineRequest, HashMap headerMap, boolean listHasAds, boolean isForHoroscope) {
        this.onGetCategory = onGetCategory;
        this.categoryName = categoryName;
        this.sunshineRequest = sunshineRequest;
        this.headerMap = headerMap;
        this.activity = activity;
        this.listHasAds = listHasAds;
        this.isForHoroscope = isForHoroscope;

        // Ad loading is only requested when listHasAds is true, and always before the network call
        // is queued.
        if (listHasAds) {
            loadAds();
        }
        call();
    }

    private void call() {

        // Shown before the analytics log and the enqueue; both Retrofit callbacks hide it again.
        activity.showProgress();

        FacebookAdsFunctions.logCategory(activity, categoryName);

        MyApplication.getItsRetrofit().create(ApiCalling.class)
                .getSunshine(sunshineRequest, headerMap)
                .enqueue(new Callback<SunshineResponse>() {
                    @Override
                    public void onResponse(Call<SunshineResponse> call, Response<SunshineResponse> response) {


                        activity.closeProgress();
                        // A null body covers error statuses and empty replies, and both are
                        // reported through onFail.
                        if (response.body() != null) {
                            onGetCategory.onSuccess(response.body());
                        } else {
                            onGetCategory.onFail();
                        }


                    }

                    @Override
                    public void onFailure(Call<SunshineResponse> call, Throwable t) {

                        activity.closeProgress();
                        Log.d("Data", "Debug Data : onFailure : request : " + call.request());
                        onGetCategory.onFail();
                    }
                });

    }

    private void loadAds() {

    }

    public interface OnGetCategory {
        void onSuccess(SunshineResponse categoryResponse);

        void onFail();
    }
}
