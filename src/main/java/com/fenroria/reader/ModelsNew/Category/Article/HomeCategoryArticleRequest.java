/*
 * Request holder for a single PubId String, null until setPubId runs.
 */
package com.fenroria.reader.ModelsNew.Category.Article;

public class HomeCategoryArticleRequest {

    private String PubId;

    public String getPubId() {
        return PubId;
    }

    public void setPubId(String pubId) {
        PubId = pubId;
    }


}
