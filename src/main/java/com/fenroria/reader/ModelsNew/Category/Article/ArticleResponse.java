package com.fenroria.reader.ModelsNew.Category.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of an article list (category feed or notifications); articles is null when the key is
 * missing.
 */
public class ArticleResponse {

    @SerializedName("articles")
    private List<Article> articles;

    /**
     * Number of pages for the requested page size, sent as a decimal string; callers parse it
     * with Integer.parseInt.
     */
    @SerializedName("pgCount")
    private String pgCount;

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    /**
     * Integer.parseInt on this throws NumberFormatException when the key is missing or not a whole
     * number.
     */
    public String getPgCount() {
        return pgCount;
    }

    public void setPgCount(String pgCount) {
        this.pgCount = pgCount;
    }
}
