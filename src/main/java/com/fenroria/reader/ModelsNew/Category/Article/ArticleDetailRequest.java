package com.fenroria.reader.ModelsNew.Category.Article;

/**
 * Request body of the article detail call; the keys sent are the field names article (the
 * article id) and category (its category id).
 */
public class ArticleDetailRequest {

    /**
     * MediaArticleDetailActivity sets both from the intent's ARTICLE_ID and CATEGORY_ID extras
     * before each request.
     */
    private String article;
    private String category;

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
