package com.fenroria.reader.ModelsNew.Category.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the parent-category feed (the class name's spelling is the one callers use): one
 * CategoryArticles block per sub-category, or a single block for a category without any.
 */
public class CatArticleResposne {

    /**
     * Null when the key is missing; each block's own articles list can be null the same way.
     */
    @SerializedName("categoryArticles")
    private List<CategoryArticles> categoryArticles;

    public List<CategoryArticles> getCategoryArticles() {
        return categoryArticles;
    }

    public void setCategoryArticles(List<CategoryArticles> categoryArticles) {
        this.categoryArticles = categoryArticles;
    }
}
