/*
 * Gson model of one home-page section's settings, mapping server keys onto fields with getters and
 * setters. Several field names differ from their keys, so a search by key finds the field only
 * through its annotation.
 */
package com.fenroria.reader.ModelsNew.Category.Category;

import com.google.gson.annotations.SerializedName;

public class HomePageCategory {


    @SerializedName("categoryDescription")
    private String categoryDescription;
    /**
     * Key categoryId lands in this String id, separate from the int catid read from cmsCatId.
     */
    @SerializedName("categoryId")
    private String id;
    @SerializedName("cmsCatId")
    private int catid;
    @SerializedName("hasSubCategory")
    private boolean hasSubCategory;
    /**
     * The key starts with a capital H; Gson matches keys case-sensitively, so hasAds in lowercase
     * would leave this false.
     */
    @SerializedName("HasAds")
    private boolean hasAds;
    @SerializedName("title")
    private String title;
    @SerializedName("position")
    private int position;
    /**
     * Key pageSize lands in pSize, whose accessors are getpSize and setpSize.
     */
    @SerializedName("pageSize")
    private int pSize;
    @SerializedName("rowCount")
    private int rowCount;
    /**
     * Held as int, not boolean: a JSON number such as 1 is stored as is, while a JSON true or
     * false here makes Gson parsing fail.
     */
    @SerializedName("isHorizontal")
    private int isHorizontal;
    /**
     * Key hasFooter lands in hasLoadMore, also an int.
     */
    @SerializedName("hasFooter")
    private int hasLoadMore;

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getId() {
        return id;
    }

    public boolean isHasAds() {
        return hasAds;
    }

    public boolean isHasSubCategory() {
        return hasSubCategory;
    }

    public void setHasSubCategory(boolean hasSubCategory) {
        this.hasSubCategory = hasSubCategory;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getpSize() {
        return pSize;
    }

    public void setpSize(int pSize) {
        this.pSize = pSize;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getIsHorizontal() {
        return isHorizontal;
    }

    public void setIsHorizontal(int isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public int getHasLoadMore() {
        return hasLoadMore;
    }

    public void setHasLoadMore(int hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }

    /**
     * Returns the same field as isHasAds.
     */
    public boolean hasAds() {
        return hasAds;
    }

    public void setHasAds(boolean hasAds) {
        this.hasAds = hasAds;
    }
}
