/*
 * Request holder carrying only a publisher id string through one accessor pair.
 */
package com.fenroria.reader.Models.Article;

public class HomeCategoryArticleRequest {
    private String PubId;

    public String getPubId() {
        return PubId;
    }

    public void setPubId(String pubId) {
        PubId = pubId;
    }
}
