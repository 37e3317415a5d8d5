/*
 * Loads an article list for a category from the getItsRetrofit service and returns it through
 * OnGetArticle. Before the request is enqueued, the category name is passed with the activity to
 * logArticleList, so the log entry is written even when the request later fails. The shorter
 * constructor delegates with isHomeActivity set to false, and both constructors end by starting
 * the call, so constructing an instance is what sends the request. No progress indicator is shown
 * here.
 */
package com.fenroria.reader.Api.CallsNew;

import android.util.Log;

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

public class GetArticle {

    private String categoryName;
    private BaseActivity activity;
    private boolean hasAds;
    private boolean isHomeActivity;
    private HashMap<String, String> headermap;

    private ArticleRequest articleRequest;
    private GetArticle.OnGetArticle onGetArticle;

    /**
     * This is the form for callers that are not the home screen, and it forwards every other
     * argument unchanged.
     */
    public GetArticle(BaseActivity activity, String categoryName, GetArticle.OnGetArticle onGetArticle, ArticleRequest articleRequest, HashMap headermap, boolean hasAds) {
        this(activity, false, categoryName, onGetArticle, articleRequest, headermap, hasAds);
    }

    public GetArticle(BaseActivity activity, boolean isHomeActivity, String categoryName, GetArticle.OnGetArticle onGetArticle, ArticleRequest articleRequest, HashMap headermap, boolean hasAds) {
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

    private void loadAds() {
    }

    private void call() {

        // Logged once per constructed instance, before the network result is known.
        FacebookAdsFunctions.logArticleList(activity, categoryName);

        ApiCalling apiCalling = MyApplication.getItsRetrofit().create(ApiCalling.class);
        apiCalling.getArticles(articleRequest, headermap).enqueue(new Callback<ArticleResponse>() {
            @Override
            public void onResponse(Call<ArticleResponse> call, Response<ArticleResponse> response) {
                // Any body, including one whose list is empty, counts as success. Only a null
                // body, from an error status or a reply with no content, becomes onFail.
                if (response.body() != null) {
                    Log.d("Data","Debug Data : onSuccess : Article Response "+response.body());
                    onGetArticle.onSuccess(response.body());
                } else {
                    onGetArticle.onFail();
                }
            }

            @Override
            public void onFailure(Call<ArticleResponse> call, Throwable t) {
                // Network errors and cancellations reach the listener through the same onFail as
                // error statuses, so the listener cannot tell them apart.
                onGetArticle.onFail();
            }
        });
    }

    public interface OnGetArticle {
        void onSuccess(ArticleResponse response);

        void onFail();
    }
}
