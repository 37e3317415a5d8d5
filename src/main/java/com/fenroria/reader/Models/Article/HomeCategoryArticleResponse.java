/*
 * Gson target for a home-page payload: the list of home categories read from "Table" and the
 * article lists read from "Table1".
 */
package com.fenroria.reader.Models.Article;

import com.google.gson.annotations.SerializedName;
import com.fenroria.reader.Models.Category.HomePageCategory;

import java.util.List;
import java.util.Map;

public class HomeCategoryArticleResponse {
    @SerializedName("Table")
    private List<HomePageCategory> homeCategories;

    /**
     * Each string key maps to its own article list; if "Table1" is missing, this map stays null.
     */
    @SerializedName("Table1")
    private Map<String, List<Article>> homeCategoryArticles;

    public List<HomePageCategory> getHomeCategories() {
        return homeCategories;
    }

    public Map<String, List<Article>> getHomeCategoryArticles() {
        return homeCategoryArticles;
    }
}
