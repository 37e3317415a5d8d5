/*
 * Gson-mapped article row from a list response, with each field bound to the JSON key in its
 * @SerializedName. Being Serializable, instances can go through Java serialization. Apart from the
 * accessors, the flag string decides whether the article counts as photo media, video media or
 * neither.
 */
package com.fenroria.reader.Models.Article;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable {

    /**
     * Kept apart from articleId, which comes from the separate key ArticleID; the constructor sets
     * only this one.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("CategoryID")
    private int categoryId;

    /**
     * Held as the raw string from the response; nothing here parses it.
     */
    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("Descrip")
    private String description;

    @SerializedName("firstTitle")
    private String firstTitle;

    @SerializedName("Title")
    private String title;

    @SerializedName("ArticleID")
    private int articleId;

    @SerializedName("ThumbImage")
    private String thumbImage;


    /**
     * Two separate priority ints from distinct keys. A key missing from the JSON leaves the field
     * at 0.
     */
    @SerializedName("lead_section_priority")
    private int leadSectionPriority;

    @SerializedName("lead_section_priority1")
    private int leadSectionPriority1;

    @SerializedName("LargeImage")
    private String largeImageUrl;

    @SerializedName("Byline")
    private String byline;

    @SerializedName("longHeadline")
    private String longHeadline;

    /**
     * Compared case-insensitively with "Photo" and "Video". Null or any other value makes the
     * article neither kind.
     */
    @SerializedName("flag")
    private String flag;

    @SerializedName("rownumber")
    private int rowNumber;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public int getLeadSectionPriority() {
        return leadSectionPriority;
    }

    public void setLeadSectionPriority(int leadSectionPriority) {
        this.leadSectionPriority = leadSectionPriority;
    }

    public int getLeadSectionPriority1() {
        return leadSectionPriority1;
    }

    public void setLeadSectionPriority1(int leadSectionPriority1) {
        this.leadSectionPriority1 = leadSectionPriority1;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public String getByline() {
        return byline;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    public String getLongHeadline() {
        return longHeadline;
    }

    public void setLongHeadline(String longHeadline) {
        this.longHeadline = longHeadline;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    /**
     * Sets only id and firstTitle; the other ints stay 0 and the other strings stay null.
     */
    public Article(int id, String firstTitle) {
        this.id = id;
        this.firstTitle = firstTitle;
    }

    /**
     * True when either media check matches. For example, flag "VIDEO" gives true through the video
     * check, while "Text" gives false.
     */
    public boolean isMediaArticle() {
        return isPhotoMediaType() || isVideoMediaType();
    }

    /**
     * Checks for null first, so a missing flag yields false instead of throwing.
     */
    public boolean isPhotoMediaType() {
        return (flag!=null && flag.equalsIgnoreCase("Photo"));
    }

    public boolean isVideoMediaType() {
        return (flag!=null && flag.equalsIgnoreCase("Video"));
    }
}
