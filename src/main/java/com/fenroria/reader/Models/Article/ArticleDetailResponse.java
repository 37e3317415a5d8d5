/*
 * Gson mapping of an article-detail response whose server tables are named by position. Table
 * holds the detail records, Table1 the related articles, Table2 the gallery items, and Table3 more
 * articles in the same shape as the related ones. Gson leaves any list null when its key is
 * absent, so callers must check before iterating.
 */
package com.fenroria.reader.Models.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleDetailResponse {

    @SerializedName("Table")
    private List<ArticleDetail> articles;

    @SerializedName("Table2")
    private List<GalleryArticle> galleryArticles;

    @SerializedName("Table1")
    private List<RelatedArticle> relatedArticles;

    /**
     * Table3 reuses the RelatedArticle type, so more articles and related articles carry the same
     * fields.
     */
    @SerializedName("Table3")
    private List<RelatedArticle> moreArticles;


    public List<GalleryArticle> getGalleryArticles() {
        return galleryArticles;
    }

    public void setGalleryArticles(List<GalleryArticle> galleryArticles) {
        this.galleryArticles = galleryArticles;
    }

    public List<ArticleDetail> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleDetail> articles) {
        this.articles = articles;
    }

    public List<RelatedArticle> getRelatedArticles() {
        return relatedArticles;
    }

    public void setRelatedArticles(List<RelatedArticle> relatedArticles) {
        this.relatedArticles = relatedArticles;
    }

    public List<RelatedArticle> getMoreArticles() {
        return moreArticles;
    }

    public void setMoreArticles(List<RelatedArticle> moreArticles) {
        this.moreArticles = moreArticles;
    }

    /**
     * Prints only the detail and related lists; gallery and more articles are left out of the
     * text.
     */
    @Override
    public String toString() {
        return "ArticleDetailResponse{" +
                "articles=" + articles +
                ", relatedArticles=" + relatedArticles +
                '}';
    }

    /**
     * Summary row for a linked article: id, title, publish date, images and media flag.
     */
    public static class RelatedArticle{

        @SerializedName("ArticleID")
        private int articleId;

        @SerializedName("Title")
        private String title;

        @SerializedName("PublishDate")
        private String publishDate;

        @SerializedName("LargeImage")
        private String largeImageUrl;

        @SerializedName("flag")
        private String flag;

        /**
         * The JSON key is spelled ThumgImage and must match the server for the thumbnail URL to be
         * filled.
         */
        @SerializedName("ThumgImage")
        private String thumbImageUrl;

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getLargeImageUrl() {
            return largeImageUrl;
        }

        public void setLargeImageUrl(String largeImageUrl) {
            this.largeImageUrl = largeImageUrl;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getThumbImageUrl() {
            return thumbImageUrl;
        }

        public void setThumbImageUrl(String thumbImageUrl) {
            this.thumbImageUrl = thumbImageUrl;
        }
    }
}
