/*
 * Top-level Gson target for an article page: one ArticleDetail under "article", related items
 * under "moreArticles", two gallery lists, and a message with a numeric status. Gson fills each
 * field by key, and any key absent from the JSON leaves its field null, or 0 for status.
 * RelatedArticle is the nested record for each "moreArticles" entry and holds a subset of
 * ArticleDetail's keys. The setters let the response be altered after parsing.
 */
package com.fenroria.reader.ModelsNew.Category.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleDetailResponse {

    /**
     * Null when the payload has no "article" key, so callers must test it before reading details.
     */
    @SerializedName("article")
    private ArticleDetail articleDetail;
    
    /**
     * Null, not empty, when "moreArticles" is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("moreArticles")
    private List<RelatedArticle> moreArticles;

    /**
     * Both gallery lists use GalleryArticle; they come from different keys and are never merged
     * here.
     */
    @SerializedName("gallery")
    private List<GalleryArticle> galleryArticles;

    @SerializedName("secondaryGallery")
    private List<GalleryArticle> secondaryGallery;

    /**
     * Message and status are read from the JSON and left to callers to interpret; nothing here
     * checks status.
     */
    @SerializedName("message")
    private String message;

    /**
     * Stays 0 when "status" is absent, which cannot be told apart from a status of 0 that was
     * actually sent.
     */
    @SerializedName("status")
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArticleDetail getArticleDetail() {
        return articleDetail;
    }

    public void setArticleDetail(ArticleDetail articleDetail) {
        this.articleDetail = articleDetail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GalleryArticle> getGalleryArticles() {
        return galleryArticles;
    }

    public void setGalleryArticles(List<GalleryArticle> galleryArticles) {
        this.galleryArticles = galleryArticles;
    }

    public List<GalleryArticle> getSecondaryGallery() {
        return secondaryGallery;
    }

    public void setSecondaryGallery(List<GalleryArticle> secondaryGallery) {
        this.secondaryGallery = secondaryGallery;
    }

    public List<RelatedArticle> getMoreArticles() {
        return moreArticles;
    }

    public void setMoreArticles(List<RelatedArticle> moreArticles) {
        this.moreArticles = moreArticles;
    }

    /**
     * Builds a one-line debug string from the article and the three lists, leaving out message and
     * status. The article part shows ArticleDetail's inherited Object form (class name and hash),
     * because that class defines no toString.
     */
    @Override
    public String toString() {
        return "ArticleDetailResponse{" +
                "article=" + articleDetail +
                "gallaryArticles=" + galleryArticles +
                "secondaryGallery" + secondaryGallery +
                ", relatedArticles=" + moreArticles +
                '}';
    }

    /**
     * Static nested record for one "moreArticles" entry, with no reference back to the outer
     * response. It keeps the keys for title, images, category, dates, author and slug but has no
     * synopsis, description, caption, video or gallery fields.
     */
    public static class RelatedArticle {
        @SerializedName("title")
        private String title;

        @SerializedName("categoryId")
        private String categoryId;

        @SerializedName("largeImage")
        private String largeImageUrl;

        @SerializedName("categoryDescription")
        private String categoryDescription;

        /**
         * Raw "publishTs" String; publishDate below reads "PublishDate".
         */
        @SerializedName("publishTs")
        private String createDate;

        @SerializedName("flag")
        private String flag;

        /**
         * Article id as a String, matching ArticleDetail's id type.
         */
        @SerializedName("articleId")
        private String articleId;

        @SerializedName("thumbImage")
        private String thumbImage;

        /**
         * Same catgeoryName spelling as ArticleDetail, mapped to "categoryName".
         */
        @SerializedName("categoryName")
        private String catgeoryName;

        @SerializedName("keywords")
        private String keywords;

        @SerializedName("author")
        private String author;

        @SerializedName("secondaryDescription")
        private String secondaryDescription;

        @SerializedName("PublishDate")
        private String publishDate;

        /**
         * The only int here; 0 when absent.
         */
        @SerializedName("sectionPriority")
        private int sectionPriority;

        /**
         * Slug is kept under its own name here, as in ArticleDetail.
         */
        @SerializedName("slug")
        private String slug;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getLargeImageUrl() {
            return largeImageUrl;
        }

        public void setLargeImageUrl(String largeImageUrl) {
            this.largeImageUrl = largeImageUrl;
        }

        public String getCategoryDescription() {
            return categoryDescription;
        }

        public void setCategoryDescription(String categoryDescription) {
            this.categoryDescription = categoryDescription;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getThumbImage() {
            return thumbImage;
        }

        public void setThumbImage(String thumbImage) {
            this.thumbImage = thumbImage;
        }

        public String getCatgeoryName() {
            return catgeoryName;
        }

        public void setCatgeoryName(String catgeoryName) {
            this.catgeoryName = catgeoryName;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getSecondaryDescription() {
            return secondaryDescription;
        }

        public void setSecondaryDescription(String secondaryDescription) {
            this.secondaryDescription = secondaryDescription;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public int getSectionPriority() {
            return sectionPriority;
        }

        public void setSectionPriority(int sectionPriority) {
            this.sectionPriority = sectionPriority;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }
    }
}
