/*
 * Holds the activity, category name, article request and result callback for an article fetch, and
 * runs loadAds from the constructor when needToFetchAlso is true. The shorter constructor
 * delegates to the full one with isHomeActivity set to false.
 */
package com.fenroria.reader.Api.Calls;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Models.Article.ArticleRequest;
import com.fenroria.reader.Models.Article.ArticleResponse;

public class GetArticle {

    private OnGetArticle onGetArticle;
    private String categoryName;
    private BaseActivity activity;
    private ArticleRequest articleRequest;
    private boolean hasAds;
    private boolean isHomeActivity = false;


    public GetArticle(BaseActivity activity, String categoryName, OnGetArticle onGetArticle, ArticleRequest articleRequest, boolean needToFetchAlso) {
        this(activity, false, categoryName, onGetArticle, articleRequest, needToFetchAlso);
    }

    public GetArticle(BaseActivity activity, boolean isHomeActivity, String categoryName, OnGetArticle onGetArticle, ArticleRequest articleRequest, boolean needToFetchAlso) {
        this.onGetArticle = onGetArticle;
        this.categoryName = categoryName;
        this.articleRequest = articleRequest;
        this.activity = activity;
        // needToFetchAlso is kept as hasAds and also decides whether loadAds runs.
        hasAds = needToFetchAlso;

        this.isHomeActivity = isHomeActivity;

        // Load ads first if need to fetch
        if (needToFetchAlso)
            loadAds();
    }

    private void loadAds() {
    }


    /**
     * Result callback the caller supplies: onSuccess receives the ArticleResponse, and onFail
     * takes no arguments.
     */
    public interface OnGetArticle {
        void onSuccess(ArticleResponse response);

        void onFail();
    }

}
