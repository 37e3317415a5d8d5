/*
 * Serializable article summary that Gson fills from keys such as "id", "title" and "thumbImage",
 * mirroring Trend field for field. The constructor sets only id and firstTitle for building an
 * entry in code; every other field then stays null or 0 until a setter runs. The flag checks at
 * the end decide whether an article counts as photo, video or neither.
 */
package com.fenroria.reader.ModelsNew.Category.Article;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable {

    /**
     * Key "srNo"; stays 0 when absent or when the object is built through the constructor.
     */
    @SerializedName("srNo")
    private int rowNumber;

    @SerializedName("id")
    private int id;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("firstTitle")
    private String firstTitle;

    @SerializedName("title")
    private String title;

    /**
     * Publish timestamp kept as the raw String from "publishTs".
     */
    @SerializedName("publishTs")
    private String createdDate;

    @SerializedName("categoryDescription")
    private String description;

    @SerializedName("articleId")
    private String articleId;

    @SerializedName("thumbImage")
    private String thumbImage;

    /**
     * From "sectionPriority"; the next field reads "lead_section_priority1", a separate key.
     */
    @SerializedName("sectionPriority")
    private int leadSectionPriority;

    @SerializedName("lead_section_priority1")
    private int leadSectionPriority1;

    @SerializedName("largeImage")
    private String largeImageUrl;

    @SerializedName("Byline")
    private String byline;

    /**
     * Filled from "slug", not from a headline key.
     */
    @SerializedName("slug")
    private String longHeadline;

    @SerializedName("flag")
    private String flag;

    /**
     * Gson does not call this constructor: because there is no no-argument constructor, it
     * allocates the object without one, so JSON values fill the fields directly. Code that calls
     * it gets an article whose flag is null, so isMediaArticle() returns false.
     */
    public Article(int id, String firstTitle) {
        this.id = id;
        this.firstTitle = firstTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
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
     * A photo or video flag in any letter case counts as media; flag "Photo" returns true, while
     * null or "Text" returns false.
     */
    public boolean isMediaArticle() {
        return isPhotoMediaType() || isVideoMediaType();
    }

    /**
     * Checks for null before comparing, so an article built by the constructor answers false.
     */
    public boolean isPhotoMediaType() {
        return flag != null && flag.equalsIgnoreCase("Photo");
    }

    /**
     * Mirrors the photo check with "Video".
     */
    public boolean isVideoMediaType() {
        return flag != null && flag.equalsIgnoreCase("Video");
    }
}
