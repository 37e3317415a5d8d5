/*
 * Serializable value holding a category id, its name and an article text, all filled through
 * setters.
 */
package com.fenroria.reader.Models.Horoscope;

import java.io.Serializable;

public class Horoscope implements Serializable {

    private int CategoryId;

    /**
     * Two String fields share one declaration; with no SerializedName, Gson's default naming would
     * use these capitalised names as keys.
     */
    private String CategoryName,Article;

    public String getArticle() {
        return Article;
    }

    public void setArticle(String article) {
        Article = article;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }


}
