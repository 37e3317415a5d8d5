/*
 * Fetches the election result as soon as it is constructed. The constructor stores the callback
 * and the activity, and call then logs the event and builds ApiCalling from the application's
 * Retrofit instance. It enqueues the GET and reports back through OnGetElectionResult.
 */
package com.fenroria.reader.Api.Calls;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.Models.Article.ElectionResultResponse;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.Utilities.FacebookAdsFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetElectionResult {

    private OnGetElectionResult onGetResult;
    private BaseActivity activity;
    private String categoryName;
    private boolean listHasAds, isForHoroscope;

    /**
     * The callback has to be given here, because call starts the request before the constructor
     * returns.
     */
    public GetElectionResult(BaseActivity activity, OnGetElectionResult onGetResult) {
        this.onGetResult = onGetResult;
        this.activity = activity;
        call();
    }

    private void call() {
        FacebookAdsFunctions.logElectionResult(activity);
        ApiCalling apiCalling = MyApplication.getRetrofit().create(ApiCalling.class);
        apiCalling.getElectionResult().enqueue(new Callback<ElectionResultResponse>() {
            @Override
            public void onResponse(Call<ElectionResultResponse> call, Response<ElectionResultResponse> response) {
                // A response with no body, such as an error status, goes to onFail; onSuccess only
                // ever receives a non-null body.
                if (response.body() != null) {
                    onGetResult.onSuccess(response.body());
                } else {
                    onGetResult.onFail();
                }
            }

            @Override
            public void onFailure(Call<ElectionResultResponse> call, Throwable t) {
                onGetResult.onFail();
            }
        });
    }

    public interface OnGetElectionResult {
        void onSuccess(ElectionResultResponse response);

        void onFail();
    }
}
