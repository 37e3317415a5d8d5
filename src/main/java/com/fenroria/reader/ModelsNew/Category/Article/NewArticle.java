/*
 * Gson model of an article row from the server, mapping JSON keys onto fields, several under
 * different Java names, such as publishTs into createdDate, slug into longHeadline and srNo into
 * rowNumber. Besides plain accessors, it derives the media kind from flag: isPhotoMediaType and
 * isVideoMediaType each compare flag case-insensitively, and isMediaArticle is true when either
 * matches. getAllCategoriesObject builds a bare instance that carries only a category name.
 */
package com.fenroria.reader.ModelsNew.Category.Article;

import com.google.gson.annotations.SerializedName;

public class NewArticle {

    @SerializedName("title")
    private String title;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryDescription")
    private String description;
    @SerializedName("articleId")
    private String articleId;
    @SerializedName("firstTitle")
    private String firstTitle;
    @SerializedName("thumbImage")
    private String thumbImage;
    @SerializedName("id")
    private int id;
    /**
     * The publish time stays a raw String; nothing here parses or checks its format.
     */
    @SerializedName("publishTs")
    private String createdDate;
    /**
     * The key starts with a capital B, and Gson matches keys case-sensitively, so a lowercase
     * byline key in the JSON leaves this field null.
     */
    @SerializedName("Byline")
    private String byline;
    @SerializedName("largeImage")
    private String largeImageUrl;
    @SerializedName("sectionPriority")
    private int leadSectionPriority;
    @SerializedName("lead_section_priority1")
    private int leadSectionPriority1;
    /**
     * Holds the slug value despite the field name; getLongHeadline returns it unchanged.
     */
    @SerializedName("slug")
    private String longHeadline;
    @SerializedName("flag")
    private String flag;
    @SerializedName("srNo")
    private int rowNumber;


    /**
     * Sets only id and firstTitle; every other String field stays null and every other int stays
     * 0.
     */
    public NewArticle(int id, String firstTitle) {
        this.id = id;
        this.firstTitle = firstTitle;
    }

    /**
     * Sets only categoryName, leaving flag null, so the media checks on such an instance return
     * false.
     */
    public NewArticle(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public boolean isMediaArticle() {
        return isPhotoMediaType() || isVideoMediaType();
    }

    /**
     * The null check gives false for a missing flag instead of throwing; the match ignores case,
     * so PHOTO and photo both give true, while Photos gives false.
     */
    public boolean isPhotoMediaType() {
        return flag != null ? flag.equalsIgnoreCase("Photo") : false;
    }

    /**
     * Same rule as the photo check, matched against Video.
     */
    public boolean isVideoMediaType() {
        return flag != null ? flag.equalsIgnoreCase("Video") : false;
    }

    /**
     * Wraps screenName as the category name through the single-argument constructor; it is a plain
     * factory with no lookup or caching.
     */
    public static NewArticle getAllCategoriesObject(String screenName) {
        return new NewArticle(screenName);
    }
}
