/*
 * Plain settable record of one home-page category as Gson reads it, holding its title, position,
 * counts and display flags.
 */
package com.fenroria.reader.Models.Category;

import com.google.gson.annotations.SerializedName;

public class HomePageCategory {

    @SerializedName("CategoryID")
    private int id;

    @SerializedName("Title")
    private String title;

    @SerializedName("Position")
    private int position;

    /**
     * Read from "HomeCategoryPSize"; its getter and setter keep the name pSize.
     */
    @SerializedName("HomeCategoryPSize")
    private int pSize;

    @SerializedName("RowCount")
    private int rowCount;

    /**
     * Kept as an int rather than a boolean, so callers compare the number themselves; an absent
     * key leaves 0.
     */
    @SerializedName("IsHorizontal")
    private int isHorizontal;

    /**
     * The JSON key is "HasFooter", while the field and its accessors say load more.
     */
    @SerializedName("HasFooter")
    private int hasLoadMore;

    /**
     * Unlike the int flags above, Gson reads this as a JSON true/false (or a string it can parse);
     * an absent key leaves false.
     */
    @SerializedName("HasAds")
    private boolean hasAds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean hasAds() {
        return hasAds;
    }

    public void setHasAds(boolean hasAds) {
        this.hasAds = hasAds;
    }
}
