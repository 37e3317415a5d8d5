/*
 * Loads category data for a named category while the activity's progress indicator is shown, and
 * hands the result to OnGetCategory. The constructor records its inputs and calls call() directly,
 * so the request leaves as soon as the object exists. call() shows the indicator, logs the
 * category name through logCategory and then enqueues the request. Both Retrofit callbacks close
 * the indicator before notifying the listener, so the indicator is hidden once any result arrives.
 */
package com.fenroria.reader.Api.CallsNew;

import android.util.Log;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryRequest;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryResponse;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.Utilities.FacebookAdsFunctions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCategory {
    private String categoryName;
    private BaseActivity activity;
    private CategoryRequest categoryRequest;
    private boolean listHasAds;
    private HashMap<String, String> headerMap;
    private boolean isForHoroscope;
    private OnGetCategory onGetCategory;

    /**
     * This six-argument form is for callers that are not horoscope screens, and it passes
     * isForHoroscope as false.
     */
    public GetCategory(BaseActivity activity, String categoryName, OnGetCategory onGetCategory, CategoryRequest categoryRequest, HashMap headerMap, boolean listHasAds) {
        this(activity, categoryName, onGetCategory, categoryRequest, headerMap, listHasAds, false);
    }

    public GetCategory(BaseActivity activity, String categoryName, OnGetCategory onGetCategory, CategoryRequest categoryRequest, HashMap headerMap, boolean listHasAds, boolean isForHoroscope) {
        this.onGetCategory = onGetCategory;
        this.categoryName = categoryName;
        this.categoryRequest = categoryRequest;
        this.headerMap = headerMap;
        this.activity = activity;
        this.listHasAds = listHasAds;
        this.isForHoroscope = isForHoroscope;

        call();
    }

    private void call() {

        // Closed in both callbacks.
        activity.showProgress();

        // Logged before the reply, so every attempt is recorded even if it fails.
        FacebookAdsFunctions.logCategory(activity, categoryName);

        ApiCalling apiCalling = MyApplication.getItsRetrofit().create(ApiCalling.class);
        apiCalling.getCategories(categoryRequest, headerMap).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {

                // Closed first in onResponse, so a listener that throws still leaves the indicator
                // hidden.
                activity.closeProgress();

                // A null body, from an error status or an empty reply, is reported the same way as
                // a network failure.
                if (response.body() != null) {
                    Log.d("Data","Debug Data : onSuccess : category Response "+response.body());
                    onGetCategory.onSuccess(response.body());
                } else {
                    onGetCategory.onFail();
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                activity.closeProgress();
                onGetCategory.onFail();
            }
        });
    }

    private void loadAds() {

    }

    public interface OnGetCategory {
        void onSuccess(CategoryResponse categoryResponse);

        void onFail();
    }
}
