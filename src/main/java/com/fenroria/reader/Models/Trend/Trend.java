/*
 * Serializable record of one trend item filled by Gson, using the same JSON keys and media checks
 * as Article in this document. Every field is copied straight from its key with no conversion. The
 * only logic is the three flag checks at the end, where isMediaArticle combines the photo and
 * video tests.
 */
package com.fenroria.reader.Models.Trend;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Trend implements Serializable {

    /**
     * The JSON key is "srNo"; an absent key leaves 0.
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
     * The publish timestamp is stored as an unparsed String under the name createdDate.
     */
    @SerializedName("publishTs")
    private String createdDate;

    /**
     * Holds "categoryDescription", not an article body.
     */
    @SerializedName("categoryDescription")
    private String description;

    @SerializedName("articleId")
    private String articleId;

    @SerializedName("thumbImage")
    private String thumbImage;

    /**
     * Reads "sectionPriority"; the next field reads a separate key, so the two values can differ.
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
     * Reads the "slug" key despite the field name.
     */
    @SerializedName("slug")
    private String longHeadline;

    /**
     * The checks below compare this value case-insensitively; any other value, or null, marks a
     * plain item.
     */
    @SerializedName("flag")
    private String flag;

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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
     * True when either check below holds. For example, flag "video" makes isVideoMediaType true
     * and so this true, while "Gallery" or null gives false.
     */
    public boolean isMediaArticle() {
        return isPhotoMediaType() || isVideoMediaType();
    }

    /**
     * The null test comes first, so a missing flag gives false instead of throwing; "PHOTO" and
     * "photo" both match.
     */
    public boolean isPhotoMediaType() {
        return flag != null && flag.equalsIgnoreCase("Photo");
    }

    /**
     * Same rule as the photo check, matching "Video" in any letter case.
     */
    public boolean isVideoMediaType() {
        return flag != null && flag.equalsIgnoreCase("Video");
    }
}
