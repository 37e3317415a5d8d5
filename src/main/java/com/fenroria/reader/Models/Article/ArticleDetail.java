/*
 * Gson model for one full article record: headline, synopsis, full story body, large image and
 * caption, category name, keywords, author, dates, story URL and two video fields. Every field is
 * a String, read and written through plain accessors with no parsing or validation. It is
 * Serializable.
 */
package com.fenroria.reader.Models.Article;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleDetail implements Serializable {

    @SerializedName("Title")
    private String title;

    @SerializedName("Synopsis")
    private String synopsis;

    @SerializedName("LargeImage")
    private String largeImageUrl;

    @SerializedName("ImageCaption")
    private String imageCaption;

    /**
     * The JSON key is spelled Fullstory with a lower-case s and must match the server's key
     * exactly.
     */
    @SerializedName("Fullstory")
    private String fullStory;

    /**
     * Created, updated and publish dates all stay as unparsed strings.
     */
    @SerializedName("CreateDate")
    private String createDate;

    /**
     * The JSON key is spelled CatgeoryName; the annotation must match the server's key exactly for
     * Gson to fill this field.
     */
    @SerializedName("CatgeoryName")
    private String catgeoryName;

    @SerializedName("Keywords")
    private String keywords;

    @SerializedName("Author")
    private String author;

    @SerializedName("UpdatedDate")
    private String updatedDate;

    @SerializedName("PublishDate")
    private String publishDate;

    @SerializedName("StoryUrl")
    private String storyUrl;

    /**
     * Video object and video URL come from separate keys and are stored as given, without
     * conversion between them.
     */
    @SerializedName("VideoObject")
    private String videoObject;

    @SerializedName("VideoUrl")
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getFullStory() {
        return fullStory;
    }

    public void setFullStory(String fullStory) {
        this.fullStory = fullStory;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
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
}
