/*
 * Fetches a media article detail from the default Retrofit service as soon as an instance is
 * constructed, and reports the outcome through the OnGetMediaArticleDetail listener. The
 * constructor stores the request and listener and then starts the asynchronous call, so the caller
 * keeps no handle with which to cancel it. A reply with a body goes to onSuccess, while a missing
 * body or a transport failure goes to onFail.
 */
package com.fenroria.reader.Api.Calls;

import android.content.Context;

import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.Models.Article.ArticleDetailRequest;
import com.fenroria.reader.Models.Media.MediaArticleDetailResponse;
import com.fenroria.reader.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMediaArticleDetail {
    private ArticleDetailRequest articleDetailRequest;
    private OnGetMediaArticleDetail onGetArticleDetail;
    private Context context;
    private boolean hasAds;

    /**
     * Construction is the only trigger: the request is enqueued before the constructor returns, so
     * the listener must already be able to receive callbacks.
     */
    public GetMediaArticleDetail(Context context, ArticleDetailRequest articleDetailRequest, OnGetMediaArticleDetail onGetArticleDetail, boolean hasAds) {
        this.articleDetailRequest = articleDetailRequest;
        this.onGetArticleDetail = onGetArticleDetail;
        this.context = context;
        this.hasAds = hasAds;

        if (hasAds) {
            loadAds();
        }
        call();
    }

    private void loadAds() {

    }

    private void call() {
        ApiCalling call = MyApplication.getRetrofit().create(ApiCalling.class);
        // Uses the getPhotoDetail endpoint with the request object alone and no header map.
        call.getPhotoDetail(articleDetailRequest).enqueue(new Callback<MediaArticleDetailResponse>() {
            @Override
            public void onResponse(Call<MediaArticleDetailResponse> call, Response<MediaArticleDetailResponse> response) {
                // Retrofit leaves the body null for non-2xx replies, so server errors end in
                // onFail just as network errors do.
                if (response.body() != null) {
                    if (response.body() != null) {
                        onGetArticleDetail.onSuccess(response.body());
                    }
                } else {
                    onGetArticleDetail.onFail();
                }
            }

            @Override
            public void onFailure(Call<MediaArticleDetailResponse> call, Throwable t) {
                onGetArticleDetail.onFail();
            }
        });
    }

    public interface OnGetMediaArticleDetail {
        void onSuccess(MediaArticleDetailResponse response);

        void onFail();
    }
}
