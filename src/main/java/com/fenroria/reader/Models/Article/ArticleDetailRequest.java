/*
 * Plain holder for the three string ids of an article-detail request. toString prints all three
 * quoted, for example ArticleDetailRequest{ArticleID='12', CategryId='3', PubId='1'}.
 */
package com.fenroria.reader.Models.Article;

public class ArticleDetailRequest {

    private String ArticleID;
    private String CategryId;
    private String PubId;

    public String getArticleID() {
        return ArticleID;
    }

    public void setArticleID(String articleID) {
        ArticleID = articleID;
    }

    public String getCategryId() {
        return CategryId;
    }

    public void setCategryId(String categryId) {
        CategryId = categryId;
    }

    public String getPubId() {
        return PubId;
    }

    public void setPubId(String pubId) {
        PubId = pubId;
    }

    @Override
    public String toString() {
        return "ArticleDetailRequest{" +
                "ArticleID='" + ArticleID + '\'' +
                ", CategryId='" + CategryId + '\'' +
                ", PubId='" + PubId + '\'' +
                '}';
    }
}
