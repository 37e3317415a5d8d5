/*
 * Holder for a category-scoped article list request. Category id, publisher id, page index and
 * page size are all strings, so callers convert numbers first; for example, page 1 of size 10
 * becomes "1" and "10".
 */
package com.fenroria.reader.Models.Article;

public class ArticleRequest {

    private String CategryId;
    private String PubId;
    private String pIndex;
    private String pSize;

    public String getCategryId() {
        return CategryId;
    }

    public void setCategryId(String categryId) {
        CategryId = categryId;
    }

    public String getPIndex() {
        return pIndex;
    }

    public void setPIndex(String pIndex) {
        this.pIndex = pIndex;
    }

    public String getPSize() {
        return pSize;
    }

    public void setPSize(String pSize) {
        this.pSize = pSize;
    }

    public String getPubId() {
        return PubId;
    }

    public void setPubId(String pubId) {
        PubId = pubId;
    }
}
