/*
 * Fetches a notification list as an ArticleResponse through the shared Retrofit client and reports
 * the outcome to an OnGetArticle listener. All work starts in the constructor: it stores its
 * arguments, runs loadAds when ads are requested, and then call() shows the activity's progress
 * indicator, logs the category through FacebookAdsFunctions and enqueues the request. Both
 * Retrofit callbacks close the progress indicator before notifying the listener, so each
 * showProgress is matched by one closeProgress.
 */
package com.fenroria.reader.Api.CallsNew;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleResponse;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.Utilities.FacebookAdsFunctions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetNotification {

    private OnGetArticle onGetArticle;
    private ArticleRequest articleRequest;
    private HashMap<String, String> headermap;
    private String categoryName;
    private BaseActivity activity;
    private boolean hasAds, isHomeActivity;

    /**
     * Always passes false for isHomeActivity; creating an instance sends the request immediately,
     * as there is no separate start method.
     */
    public GetNotification(BaseActivity activity, String categoryName, OnGetArticle onGetArticle, ArticleRequest articleRequest, HashMap headermap, boolean hasAds) {
        this(activity, false, categoryName, onGetArticle, articleRequest, headermap, hasAds);
    }

    private GetNotification(BaseActivity activity, boolean isHomeActivity, String categoryName, OnGetArticle onGetArticle, ArticleRequest articleRequest, HashMap headermap, boolean hasAds) {
        this.onGetArticle = onGetArticle;
        this.categoryName = categoryName;
        this.headermap = headermap;
        this.articleRequest = articleRequest;
        this.activity = activity;
        this.hasAds = hasAds;
        this.isHomeActivity = isHomeActivity;

        if (hasAds) {
            loadAds();
        }
        call();
    }

    private void call() {

        activity.showProgress();

        FacebookAdsFunctions.logArticleList(activity, categoryName);

        MyApplication.getItsRetrofit().create(ApiCalling.class)
                .getNotifications(articleRequest, headermap)
                .enqueue(new Callback<ArticleResponse>() {
                    @Override
                    public void onResponse(Call<ArticleResponse> call, Response<ArticleResponse> response) {


                        activity.closeProgress();
                        // Retrofit leaves body() null for non-2xx HTTP responses, so a server
                        // error reaches onFail through this branch rather than through onFailure.
                        if (response.body() != null) {
                            onGetArticle.onSuccess(response.body());
                        } else {
                            onGetArticle.onFail();
                        }


                    }

                    @Override
                    public void onFailure(Call<ArticleResponse> call, Throwable t) {


                        activity.closeProgress();
                        // Network and conversion errors arrive here; the Throwable is dropped, so
                        // the listener cannot tell them apart from an HTTP error.
                        onGetArticle.onFail();

                    }
                });

    }

    private void loadAds() {

    }

    public interface OnGetArticle {
        void onSuccess(ArticleResponse articleResponse);

        void onFail();
    }
}
