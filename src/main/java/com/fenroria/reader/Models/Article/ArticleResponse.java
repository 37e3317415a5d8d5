/*
 * Gson mapping of an article list response. Table fills the Article rows and Table1 fills entries
 * that carry only a page count.
 */
package com.fenroria.reader.Models.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleResponse {

    @SerializedName("Table")
    private List<Article> articles;

    @SerializedName("Table1")
    private List<RelatedArticle> relatedArticles;

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public List<RelatedArticle> getRelatedArticles() {
        return relatedArticles;
    }

    public void setRelatedArticles(List<RelatedArticle> relatedArticles) {
        this.relatedArticles = relatedArticles;
    }

    public static class RelatedArticle{

        private int pgCount;

        public int getPgCount() {
            return pgCount;
        }

        public void setPgCount(int pgCount) {
            this.pgCount = pgCount;
        }
    }
}
