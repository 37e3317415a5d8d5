/*
 * Fetches a horoscope detail using the caller's header map. When a body arrives, it logs the
 * category name read from that response and then passes the response to OnGetHoroscopeDetail. The
 * constructor starts the request immediately, and hasAds is fixed at construction because the
 * field is final. Replies without a body and transport failures go to onFail, and nothing is
 * logged for them.
 */
package com.fenroria.reader.Api.CallsNew;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Horoscope.HoroscopeRequest;
import com.fenroria.reader.ModelsNew.Category.Horoscope.HoroscopeResponse;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.Utilities.FacebookAdsFunctions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetHoroscopeDetail {
    private HoroscopeRequest horoscopeRequest;
    private OnGetHoroscopeDetail onGetHoroscopeDetail;
    private BaseActivity activity;
    private final boolean hasAds;
    private HashMap<String, String> headerMap;

    public GetHoroscopeDetail(BaseActivity activity, HoroscopeRequest horoscopeRequest, OnGetHoroscopeDetail onGetHoroscopeDetail, HashMap headerMap, boolean hasAds) {
        this.onGetHoroscopeDetail = onGetHoroscopeDetail;
        this.horoscopeRequest = horoscopeRequest;
        this.activity = activity;
        this.headerMap = headerMap;
        this.hasAds = hasAds;

        if (hasAds) {
            loadAds();
        }
        call();
    }

    private void loadAds() {
    }

    private void call() {
        ApiCalling call = MyApplication.getItsRetrofit().create(ApiCalling.class);
        call.getHoroscopeDetail(horoscopeRequest, headerMap).enqueue(new Callback<HoroscopeResponse>() {
            @Override
            public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                if (response.body() != null) {
                    if (response.body() != null) {
                        HoroscopeResponse horoscopeResponse = response.body();
                        if (horoscopeResponse != null) {
                            // The category name comes from the server's response rather than from
                            // the request, so the log records what was returned.
                            String catName = horoscopeResponse.getCategoryName();
                            FacebookAdsFunctions.logHoroscopeArticleDetails(activity, catName);
                        }
                        // Runs after logging, so the log entry exists before the listener reacts.
                        onGetHoroscopeDetail.onSuccess(response.body());
                    }
                } else {
                    // Error statuses give a null body and end here.
                    onGetHoroscopeDetail.onFail();
                }
            }

            @Override
            public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                onGetHoroscopeDetail.onFail();
            }
        });
    }

    public interface OnGetHoroscopeDetail {
        void onSuccess(HoroscopeResponse response);

        void onFail();
    }
}
