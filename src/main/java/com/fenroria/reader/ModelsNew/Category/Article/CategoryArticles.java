package com.fenroria.reader.ModelsNew.Category.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One category block of the parent-category feed: the category and its latest articles.
 */
public class CategoryArticles {

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * Holds ArtArticles, not Article; null when the key is missing and empty when the reply sends
     * an empty array.
     */
    @SerializedName("articles")
    private List<ArtArticles> articles;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ArtArticles> getArticles() {
        return articles;
    }

    public void setArticles(List<ArtArticles> articles) {
        this.articles = articles;
    }
}
