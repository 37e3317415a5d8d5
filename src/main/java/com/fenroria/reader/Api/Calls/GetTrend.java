/*
 * Requests trend data through MyApplication.getItsRetrofit, sending the caller's header map, and
 * shows the activity's progress indicator while the call runs. The constructor starts the request
 * at once. Retrofit later runs one of the two callbacks, and each closes the indicator before it
 * hands the result to the OnGetTrend listener. The listener therefore always runs with the
 * indicator already hidden.
 */
package com.fenroria.reader.Api.Calls;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.Models.Trend.TrendRequest;
import com.fenroria.reader.Models.Trend.TrendResponse;
import com.fenroria.reader.MyApplication;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTrend {
    private BaseActivity activity;

    private boolean hasAds;
    private HashMap<String, String> headerMap;

    private TrendRequest trendRequest;
    private GetTrend.OnGetTrend onGetTrend;

    public GetTrend(BaseActivity activity, GetTrend.OnGetTrend onGetTrend, TrendRequest trendRequest, HashMap headermap, boolean hasAds) {
        this.onGetTrend = onGetTrend;
        this.headerMap = headermap;
        this.trendRequest = trendRequest;
        this.activity = activity;
        this.hasAds = hasAds;

        if (hasAds) {
            loadAds();
        }
        call();
    }

    private void loadAds() {
    }

    /**
     * Shows the indicator before enqueueing so that it is visible for the whole wait.
     */
    private void call() {

        // The indicator is closed in both callbacks.
        activity.showProgress();

        ApiCalling apiCalling = MyApplication.getItsRetrofit().create(ApiCalling.class);
        apiCalling.getTrend(trendRequest, headerMap).enqueue(new Callback<TrendResponse>() {
            @Override
            public void onResponse(Call<TrendResponse> call, Response<TrendResponse> response) {

                activity.closeProgress();

                // A null body covers error statuses and empty replies, and both are reported as
                // onFail.
                if (response.body() != null) {
                    onGetTrend.onSuccess(response.body());
                } else {
                    activity.closeProgress();
                    onGetTrend.onFail();
                }
            }

            @Override
            public void onFailure(Call<TrendResponse> call, Throwable t) {
                // Transport errors and cancellations arrive here, and they also close the
                // indicator, so it is not left on.
                activity.closeProgress();
                onGetTrend.onFail();
            }
        });
    }

    public interface OnGetTrend {
        void onSuccess(TrendResponse response);

        void onFail();
    }
}
