package com.fenroria.reader.ModelsNew.Category.Article;

import com.google.gson.annotations.SerializedName;

/**
 * Article item inside one CategoryArticles block of the parent-category feed; same keys as
 * Article, but the large image is read with getLargeImage().
 */
public class ArtArticles {

    /**
     * Gson matches each field by its SerializedName value, so a field can be renamed freely; a key
     * missing from the reply leaves it null.
     */
    @SerializedName("articleId")
    private String articleId;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("title")
    private String title;

    @SerializedName("largeImage")
    private String largeImage;

    @SerializedName("thumbImage")
    private String thumbImage;

    /**
     * "Photo" or "Video" for media articles.
     */
    @SerializedName("flag")
    private String flag;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
