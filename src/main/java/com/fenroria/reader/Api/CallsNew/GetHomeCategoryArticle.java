/*
 * Requests home category articles in a single call and passes the HomeCategoryArticleResponse to
 * OnGetCategoryArticle. The constructor stores the request, listener, activity and header map, and
 * then starts the call. call() first records an event through logHomeCategory, with no category
 * name, and then enqueues the request. No progress indicator is shown, so the caller owns any
 * loading UI.
 */
package com.fenroria.reader.Api.CallsNew;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Article.HomeCategoryArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Article.HomeCategoryArticleResponse;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.Utilities.FacebookAdsFunctions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetHomeCategoryArticle {

    private BaseActivity activity;
    private HomeCategoryArticleRequest articleRequest;
    private OnGetCategoryArticle onGetCategoryArticle;
    private boolean hasAds = true;
    private HashMap<String, String> headerMap;

    public GetHomeCategoryArticle(BaseActivity activity, OnGetCategoryArticle onGetCategoryArticle, HomeCategoryArticleRequest articleRequest, HashMap headerMap, boolean hasAds) {
        this.onGetCategoryArticle = onGetCategoryArticle;
        this.articleRequest = articleRequest;
        this.activity = activity;
        this.headerMap = headerMap;

        if (hasAds) {
            loadAds();
        }
        call();
    }

    private void loadAds() {

    }

    private void call() {

        // Logged before the reply, so the event is recorded even when the request fails.
        FacebookAdsFunctions.logHomeCategory(activity);

        ApiCalling apiCalling = MyApplication.getItsRetrofit().create(ApiCalling.class);
        apiCalling.getHomeCategoryArticle(articleRequest, headerMap).enqueue(new Callback<HomeCategoryArticleResponse>() {
            @Override
            public void onResponse(Call<HomeCategoryArticleResponse> call, Response<HomeCategoryArticleResponse> response) {

                // Any body counts as success. A null body, from an error status, goes to onFail.
                if (response.body() != null) {
                    if (response.body() != null) {
                        onGetCategoryArticle.onSuccess(response.body());
                    }
                } else {
                    onGetCategoryArticle.onFail();
                }

            }

            @Override
            public void onFailure(Call<HomeCategoryArticleResponse> call, Throwable t) {
                // Transport errors and cancellations land here.
                onGetCategoryArticle.onFail();
            }
        });

    }

    public interface OnGetCategoryArticle {
        void onSuccess(HomeCategoryArticleResponse response);

        void onFail();
    }
}
