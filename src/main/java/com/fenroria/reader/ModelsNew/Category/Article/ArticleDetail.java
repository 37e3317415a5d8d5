/*
 * Serializable full record of one article as Gson reads it from the "article" object of
 * ArticleDetailResponse. It carries the text parts, image and caption data, author, keywords,
 * dates and video fields, each with a plain getter and setter. No field is checked or derived, and
 * absent keys leave the Strings null and sectionPriority 0.
 */
package com.fenroria.reader.ModelsNew.Category.Article;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleDetail implements Serializable {
    @SerializedName("title")
    private String title;

    /**
     * Category id is a String here, as in Article, not an int.
     */
    @SerializedName("categoryId")
    private String categoryId;

    /**
     * Key "slug" has its own field here, whereas Article puts the same key in longHeadline.
     */
    @SerializedName("slug")
    private String slug;

    /**
     * Synopsis, description and secondaryDescription come from three separate keys and are kept
     * apart.
     */
    @SerializedName("synopsis")
    private String synopsis;

    @SerializedName("largeImage")
    private String largeImageUrl;

    /**
     * Key "caption" is stored under the name imageCaption.
     */
    @SerializedName("caption")
    private String imageCaption;

    /**
     * Article body from "description"; the category's text is the separate categoryDescription
     * field below.
     */
    @SerializedName("description")
    private String description;

    @SerializedName("categoryDescription")
    private String categoryDescription;

    /**
     * Two dates are kept: this one from "publishTs" and publishDate below from "PublishDate"; both
     * stay unparsed Strings.
     */
    @SerializedName("publishTs")
    private String createDate;

    /**
     * Unlike Article and Trend, this class has no photo or video check on the flag, so callers
     * read the raw String.
     */
    @SerializedName("flag")
    private String flag;

    @SerializedName("articleId")
    private String articleId;

    @SerializedName("altText")
    private String altText;

    /**
     * Thumbnail and large image come from separate keys, so either one can be null on its own.
     */
    @SerializedName("thumbImage")
    private String thumbImage;

    /**
     * The field and its accessors are spelled catgeoryName while the JSON key is "categoryName";
     * renaming the field must keep the annotation in place.
     */
    @SerializedName("categoryName")
    private String catgeoryName;

    /**
     * Keywords arrive as one String, not as a list.
     */
    @SerializedName("keywords")
    private String keywords;

    @SerializedName("author")
    private String author;

    @SerializedName("secondaryDescription")
    private String secondaryDescription;

    /**
     * Capital-P key, distinct from "publishTs" above.
     */
    @SerializedName("PublishDate")
    private String publishDate;

    @SerializedName("storyUrl")
    private String storyUrl;

    @SerializedName("galleryId")
    private String galleryId;

    /**
     * Key "videoObj" is read as a String, so a nested JSON object under this key would not parse.
     */
    @SerializedName("videoObj")
    private String videoObject;

    /**
     * Capital-V key "VideoUrl", separate from videoObject.
     */
    @SerializedName("VideoUrl")
    private String videoUrl;

    /**
     * The only int field; an absent key leaves 0.
     */
    @SerializedName("sectionPriority")
    private int sectionPriority;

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

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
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

    public String getStoryUrl() {
        return storyUrl;
    }

    public void setStoryUrl(String storyUrl) {
        this.storyUrl = storyUrl;
    }

    public String getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(String galleryId) {
        this.galleryId = galleryId;
    }

    public String getVideoObject() {
        return videoObject;
    }

    public void setVideoObject(String videoObject) {
        this.videoObject = videoObject;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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
