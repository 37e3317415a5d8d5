/*
 * Fetches the articles of a named category with a NewArticleRequest and the caller's header map,
 * and delivers the CatArticleResposne to OnGetCategory. It follows the same sequence as
 * GetCategory: show the progress indicator, log the category name, enqueue the request, and then
 * close the indicator in whichever callback Retrofit runs before notifying the listener.
 * Construction alone sends the request.
 */
package com.fenroria.reader.Api.CallsNew;

import android.util.Log;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiCalling;
import com.fenroria.reader.ModelsNew.Category.Article.CatArticleResposne;
import com.fenroria.reader.ModelsNew.Category.Article.NewArticleRequest;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.Utilities.FacebookAdsFunctions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCategoryArticle {
    private String categoryName;
    private BaseActivity activity;
    private NewArticleRequest categoryRequest;
    private boolean listHasAds;
    private HashMap<String, String> headerMap;
    private boolean isForHoroscope;
    private OnGetCategory onGetCategory;

    /**
     * Delegates to the full constructor with isForHoroscope set to false.
     */
    public GetCategoryArticle(BaseActivity activity, String categoryName, OnGetCategory onGetCategory, NewArticleRequest categoryRequest, HashMap headerMap, boolean listHasAds) {
        this(activity, categoryName, onGetCategory, categoryRequest, headerMap, listHasAds, false);
    }

    public GetCategoryArticle(BaseActivity activity, String categoryName, OnGetCategory onGetCategory, NewArticleRequest categoryRequest, HashMap headerMap, boolean listHasAds, boolean isForHoroscope) {
        this.onGetCategory = onGetCategory;
        this.categoryName = categoryName;
        this.categoryRequest = categoryRequest;
        this.headerMap = headerMap;
        this.activity = activity;
        this.listHasAds = listHasAds;
        this.isForHoroscope = isForHoroscope;

        if (listHasAds) {
            loadAds();
        }
        call();
    }

    private void loadAds() {

    }

    private void call() {

        // Closed in both callbacks.
        activity.showProgress();

        // Uses the same logCategory call as GetCategory, so for a given name both classes record
        // through the same method.
        FacebookAdsFunctions.logCategory(activity, categoryName);

        ApiCalling apiCalling = MyApplication.getItsRetrofit().create(ApiCalling.class);
        apiCalling.getCategoriesArticle(categoryRequest, headerMap).enqueue(new Callback<com.fenroria.reader.ModelsNew.Category.Article.CatArticleResposne>() {
            @Override
            public void onResponse(Call<com.fenroria.reader.ModelsNew.Category.Article.CatArticleResposne> call, Response<com.fenroria.reader.ModelsNew.Category.Article.CatArticleResposne> response) {

                // Closed before the body check, so both the success path and the error path leave
                // the indicator hidden.
                activity.closeProgress();

                // A non-2xx reply yields a null body and ends in onFail.
                if (response.body() != null) {
                    Log.d("Data","Debug Data : onSuccess : CategoryArticleResponse"+response.body());
                    onGetCategory.onSuccess(response.body());
                } else {
                    onGetCategory.onFail();
                }
            }

            @Override
            public void onFailure(Call<com.fenroria.reader.ModelsNew.Category.Article.CatArticleResposne> call, Throwable t) {
                activity.closeProgress();
                onGetCategory.onFail();
            }
        });
    }


    /**
     * Shares its name with GetCategory.OnGetCategory but is a separate nested type, so a listener
     * written for one cannot be passed to the other.
     */
    public interface OnGetCategory {
        void onSuccess(com.fenroria.reader.ModelsNew.Category.Article.CatArticleResposne categoryResponse);

        void onFail();
    }
}
