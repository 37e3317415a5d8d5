/*
 * Fetches one article's detail using the caller's header map. When a reply has a body, it logs the
 * category name, the requested article id and the returned title, and then passes the response to
 * OnGetArticleDetail. The constructor starts the request, so the request object and the category
 * name must be complete before construction. Network failures and replies without a body go to
 * onFail, and nothing is logged for them.
 */
package com.fenroria.reader.Api.CallsNew;

import android.content.Context;
import android.util.Log;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetail;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailResponse;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.Utilities.FacebookAdsFunctions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetArticleDetail {

    private final String categoryName;
    private BaseActivity activity;
    private ArticleDetailRequest articleDetailRequest;
    private GetArticleDetail.OnGetArticleDetail onGetArticleDetail;
    private HashMap<String, String> headermap;
    private boolean hasAds;
    private Context context;

    public GetArticleDetail(BaseActivity activity, String categoryName, OnGetArticleDetail onGetArticleDetail, ArticleDetailRequest articleDetailRequest, HashMap headermap, boolean hasAds) {
        this.articleDetailRequest = articleDetailRequest;
        this.onGetArticleDetail = onGetArticleDetail;
        this.categoryName = categoryName;
        this.headermap = headermap;
        this.activity = activity;
        // The activity doubles as the Context that is handed to the logging helper.
        this.context = activity;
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
        call.getArticleDetail(articleDetailRequest, headermap).enqueue(new Callback<ArticleDetailResponse>() {
            @Override
            public void onResponse(Call<ArticleDetailResponse> call, Response<ArticleDetailResponse> response) {

                if (response.body() != null) {
                    Log.d("Data","Debug Data : ArticleDetailResponse : "+response);
                    // A body can arrive without an inner detail object. In that case logging is
                    // skipped, but the listener still gets onSuccess with the same body.
                    ArticleDetail articleDetail = response.body().getArticleDetail();
                    if (articleDetail != null) {
                        // The logged id comes from the request, not from the response, so it is
                        // the id the caller asked for.
                        String articleId = articleDetailRequest.getArticle();
                        String title = articleDetail.getTitle();
                        FacebookAdsFunctions.logArticleDetails(context, categoryName, articleId, title);
                    }

                    // Called whether or not the detail was present, so listeners must handle a
                    // null getArticleDetail themselves.
                    onGetArticleDetail.onSuccess(response.body());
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

    public interface OnGetArticleDetail {
        void onSuccess(ArticleDetailResponse response);

        void onFail();
    }
}
