/*
 * Declares the Retrofit service in which each method maps to one relative endpoint path from
 * ApiConstant. Calling a method only builds a Call, and nothing is sent until the caller runs
 * execute or enqueue. Most methods POST a request object as the converted body, together with a
 * header map the caller builds. The banner call posts headers only, and the election-result call
 * is a plain GET with neither. Both getPhotoDetail overloads and getArticleDetail target the same
 * article-detail path; they differ only in body type, headers and response model.
 */
package com.fenroria.reader.Api;

import com.fenroria.reader.Models.Article.ElectionResultResponse;
import com.fenroria.reader.Models.Media.MediaArticleDetailResponse;
import com.fenroria.reader.Models.Trend.TrendRequest;
import com.fenroria.reader.Models.Trend.TrendResponse;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailResponse;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleResponse;
import com.fenroria.reader.ModelsNew.Category.Article.CatArticleResposne;
import com.fenroria.reader.ModelsNew.Category.Article.HomeCategoryArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Article.HomeCategoryArticleResponse;
import com.fenroria.reader.ModelsNew.Category.Article.NewArticleRequest;
import com.fenroria.reader.ModelsNew.Category.Banner.BannerList;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryRequest;
import com.fenroria.reader.ModelsNew.Category.Category.CategoryResponse;
import com.fenroria.reader.ModelsNew.Category.Category.SunsignRequest;
import com.fenroria.reader.ModelsNew.Category.Category.SunsignResponse;
import com.fenroria.reader.ModelsNew.Category.Horoscope.HoroscopeRequest;
import com.fenroria.reader.ModelsNew.Category.Horoscope.HoroscopeResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL of whichever
 * Retrofit instance creates this service; a base URL without a trailing slash would lose its last
 * path segment. Each request carries only the headers the caller puts in its map for that call.
 */
public interface ApiCalling {

    // Get Categories Call Interface
    @POST(ApiConstant.GET_CATEGORY_LIST_ITS)
    Call<CategoryResponse> getCategories(@Body CategoryRequest request, @HeaderMap HashMap<String, String> header);

    // Get Home Category List With Articles Call Interface
    @POST(ApiConstant.GET_HOME_CATEGORY_WISE_LIST_ITS)
    Call<HomeCategoryArticleResponse> getHomeCategoryArticle(@Body HomeCategoryArticleRequest request, @HeaderMap HashMap<String, String> header);

    // Get Article List Call Interface
    @POST(ApiConstant.GET_ARTICLE_LIST_ITS)
    Call<ArticleResponse> getArticles(@Body ArticleRequest request, @HeaderMap HashMap<String, String> header);

    // Get Category Based Article List Call Interface
    @POST(ApiConstant.GET_CATEGORY_ARTICLE_LIST_ITS)
    Call<CatArticleResposne> getCategoriesArticle(@Body NewArticleRequest request, @HeaderMap HashMap<String, String> header);

    // Get Notification List Call Interface
    @POST(ApiConstant.GET_NOTIFICATION_LIST_ITS)
    Call<ArticleResponse> getNotifications(@Body ArticleRequest request, @HeaderMap HashMap<String, String> header);

    // Get Trend List Call Interface
    @POST(ApiConstant.GET_TREND_LIST)
    Call<TrendResponse> getTrend(@Body TrendRequest request, @HeaderMap HashMap<String, String> header);

    // Get Article Detail Call Interface
    @POST(ApiConstant.GET_ARTICLE_DETAIL_ITS)
    Call<ArticleDetailResponse> getArticleDetail(@Body ArticleDetailRequest request, @HeaderMap HashMap<String, String> header);

    // Get Horoscope Applicable Articles List Call Interface
    @POST(ApiConstant.GET_SUNSIGN_LIST_ITS)
    Call<SunsignResponse> getSunsigns(@Body SunsignRequest request, @HeaderMap HashMap<String, String> header);

    // Get Horoscope Detail of Category and Article as per Selection Call Interface
    @POST(ApiConstant.GET_HOROSCOPE_DETAIL_ITS)
    Call<HoroscopeResponse> getHoroscopeDetail(@Body HoroscopeRequest request, @HeaderMap HashMap<String, String> header);

    // Get Photo/Video Detail Call Interface
    @POST(ApiConstant.GET_ARTICLE_DETAIL_ITS)
    Call<ArticleDetailResponse> getPhotoDetail(@Body ArticleDetailRequest request, @HeaderMap HashMap<String, String> header);

    /**
     * Posts with no body: only the headers passed in are sent, and the reply is read as a
     * BannerList.
     */
    @POST(ApiConstant.GET_BANNER)
    Call<BannerList> getBanner(@HeaderMap HashMap<String, String> apiHeaders);

    // Get Election Result Call Interface
    @GET(ApiConstant.GET_ELECTION_RESULT)
    Call<ElectionResultResponse> getElectionResult();

    //********************MEDIA DETAIL*****************************
    @POST(ApiConstant.GET_ARTICLE_DETAIL_ITS)
    Call<MediaArticleDetailResponse> getPhotoDetail(@Body com.fenroria.reader.Models.Article.ArticleDetailRequest request);

}
