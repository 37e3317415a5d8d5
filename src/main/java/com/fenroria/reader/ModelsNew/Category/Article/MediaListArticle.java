package com.fenroria.reader.ModelsNew.Category.Article;

import java.util.List;

/**
 * Holder built in code that hands a whole media article list to the gallery adapters.
 */
public class MediaListArticle {

    /**
     * Not filled from JSON; null until setMediaArticles is called.
     */
    List<Article> mediaArticles;

    public List<Article> getMediaArticles() {
        return mediaArticles;
    }

    public void setMediaArticles(List<Article> mediaArticles) {
        this.mediaArticles = mediaArticles;
    }
}
