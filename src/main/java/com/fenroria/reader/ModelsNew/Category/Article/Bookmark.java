/*
 * Mutable bookmark entry with no Gson mapping, built in code from a category id and an article id
 * plus optional display data. The full constructor fills every field, while the two-id form leaves
 * title, image and name null and the media flag false.
 */
package com.fenroria.reader.ModelsNew.Category.Article;

public class Bookmark {

    private String categoryId;
    private String articleId;
    private String articleTitle;
    private String thumbImage;
    private String categoryName;
    /**
     * Stored as the caller passes it, not worked out from a flag.
     */
    private boolean isMediaArticle;

    /**
     * Parameter order differs from field order: the media flag comes second and the thumbnail
     * last.
     */
    public Bookmark(String categoryId, boolean isMedia, String categoryName, String articleID, String articleTitle, String thumbUrl) {
        this.categoryId = categoryId;
        this.isMediaArticle = isMedia;
        this.categoryName = categoryName;
        this.articleId = articleID;
        this.articleTitle = articleTitle;
        this.thumbImage = thumbUrl;
    }

    /**
     * Only the two ids are set. Bookmark defines no equals, so two instances with the same ids are
     * not equal and compare by identity.
     */
    public Bookmark(String categoryId, String articleID) {
        this.categoryId = categoryId;
        this.articleId = articleID;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isMediaArticle() {
        return isMediaArticle;
    }

    public void setMediaArticle(boolean mediaArticle) {
        isMediaArticle = mediaArticle;
    }

    /**
     * Leaves out categoryName and the media flag, and labels thumbImage as thumbUrl.
     */
    @Override
    public String toString() {
        return "Bookmark{" +
                "categoryId=" + categoryId +
                ", articleId=" + articleId +
                ", articleTitle='" + articleTitle + '\'' +
                ", thumbUrl='" + thumbImage + '\'' +
                '}';
    }
}
