package com.fenroria.reader.ModelsNew.Category.Article;

import com.fenroria.reader.ModelsNew.Category.Category.HomePageCategory;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Home feed: the list of sections plus their articles, keyed by the section's position written
 * as a string ("1", "2", ...).
 */
public class HomeCategoryArticleResponse {

    @SerializedName("homeCategories")
    private List<HomePageCategory> homeCategories;

    /**
     * Keys are strings, so lookups need the position as text, e.g. String.valueOf(2) gives "2"; a
     * position without an entry gets null from get.
     */
    @SerializedName("homeCategoryArticles")
    private Map<String, List<Article>> homeCategoryArticles;

    public List<HomePageCategory> getHomeCategories() {
        return homeCategories;
    }

    public void setHomeCategories(List<HomePageCategory> homeCategories) {
        this.homeCategories = homeCategories;
    }

    public Map<String, List<Article>> getHomeCategoryArticles() {
        return homeCategoryArticles;
    }

    public void setHomeCategoryArticles(Map<String, List<Article>> homeCategoryArticles) {
        this.homeCategoryArticles = homeCategoryArticles;
    }
}
