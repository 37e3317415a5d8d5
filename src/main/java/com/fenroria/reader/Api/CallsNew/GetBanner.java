/*
 * Requests the banner list from the separate Retrofit instance returned by
 * MyApplication.getBannerRetrofit, sending only the header map. It reports the BannerList, or a
 * failure, through onGetBanner. Construction sends the request at once, and there is no request
 * body, no logging and no progress indicator.
 */
package com.fenroria.reader.Api.CallsNew;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Banner.BannerList;
import com.fenroria.reader.MyApplication;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBanner {

    private boolean hasAds;
    private GetBanner.onGetBanner onGetBanner;
    private BaseActivity activity;
    private boolean isHomeActivity;
    private HashMap<String, String> headermap;

    /**
     * Delegates to the full constructor with isHomeActivity set to false.
     */
    public GetBanner(BaseActivity activity, GetBanner.onGetBanner onGetBanner, HashMap headermap) {
        this(activity, false, onGetBanner, headermap);
    }

    public GetBanner(BaseActivity activity, boolean isHomeActivity, GetBanner.onGetBanner onGetBanner, HashMap headermap) {
        this.onGetBanner = onGetBanner;
        this.headermap = headermap;
        this.activity = activity;
        this.isHomeActivity = isHomeActivity;

        call();
    }

    private void call() {

        ApiCalling call = MyApplication.getBannerRetrofit().create(ApiCalling.class);
        call.getBanner(headermap).enqueue(new Callback<BannerList>() {
            @Override
            public void onResponse(Call<BannerList> call, Response<BannerList> response) {

                // Only the presence of a body is checked, so an empty banner list still reaches
                // onSuccess.
                if (response.body() != null) {
                    onGetBanner.onSuccess(response.body());
                } else {
                    onGetBanner.onFail();
                }

            }

            @Override
            public void onFailure(Call<BannerList> call, Throwable t) {
                onGetBanner.onFail();
            }
        });
    }

    /**
     * Exactly one of these methods is called per instance, from whichever Retrofit callback runs.
     */
    public interface onGetBanner {
        public void onSuccess(BannerList banner);

        public void onFail();
    }
}
