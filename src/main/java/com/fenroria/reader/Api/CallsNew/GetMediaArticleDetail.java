/*
 * Fetches a media article detail through the getItsRetrofit service, sending the caller's header
 * map, and returns the ArticleDetailResponse through OnGetMediaArticleDetail. It differs from
 * Calls.GetMediaArticleDetail in the Retrofit instance, the added header map and the response
 * model. It differs from GetArticleDetail in using the getPhotoDetail endpoint and in logging
 * nothing. The constructor starts the request, and the callbacks arrive later from Retrofit.
 */
package com.fenroria.reader.Api.CallsNew;

import android.content.Context;

import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailResponse;
import com.fenroria.reader.MyApplication;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMediaArticleDetail {
    private ArticleDetailRequest articleDetailRequest;
    private OnGetMediaArticleDetail onGetArticleDetail;
    private Context context;
    private boolean hasAds;
    private HashMap<String, String> headermap;

    /**
     * Takes any Context rather than a BaseActivity, and nothing here calls activity methods such
     * as the progress indicator.
     */
    public GetMediaArticleDetail(Context context, ArticleDetailRequest articleDetailRequest, OnGetMediaArticleDetail onGetArticleDetail, HashMap headermap, boolean hasAds) {
        this.articleDetailRequest = articleDetailRequest;
        this.onGetArticleDetail = onGetArticleDetail;
        this.context = context;
        this.headermap = headermap;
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
        call.getPhotoDetail(articleDetailRequest, headermap).enqueue(new Callback<ArticleDetailResponse>() {
            @Override
            public void onResponse(Call<ArticleDetailResponse> call, Response<ArticleDetailResponse> response) {
                // A null body, as for non-2xx replies, ends in onFail. Any body is passed on
                // unchanged.
                if (response.body() != null) {
                    if (response.body() != null) {
                        onGetArticleDetail.onSuccess(response.body());
                    }
                } else {
                    onGetArticleDetail.onFail();
                }
            }

            @Override
            public void onFailure(Call<ArticleDetailResponse> call, Throwable t) {
                onGetArticleDetail.onFail();
            }
        });
    }

    /**
     * Its onSuccess takes the same ArticleDetailResponse as GetArticleDetail's listener, so one
     * handler body can serve both, although the two interfaces are distinct types.
     */
    public interface OnGetMediaArticleDetail {
        void onSuccess(ArticleDetailResponse response);

        void onFail();
    }
}
