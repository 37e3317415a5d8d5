/*
 * Serializable category model filled by Gson from JSON keys, with getCategoryImageUrl reading the
 * value from key categoryImage. The static title lets getAllCategoriesObject make a placeholder
 * category for any id.
 */
package com.fenroria.reader.ModelsNew.Category.Category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("categoryDescription")
    private String categoryDescription;
    @SerializedName("flag")
    private String flag;
    @SerializedName("hasSubCategory")
    private boolean hasSubCategory;
    @SerializedName("priority")
    private int priority;
    @SerializedName("categoryImage")
    private String categoryImageUrl;
    @SerializedName("parentName")
    private String parentName;
    /**
     * Static, so Java serialization never writes it and Gson skips it by default; all placeholder
     * categories share this one title.
     */
    private static String allCategoriesTitle = "તમામ શ્રેણી";

    /**
     * The only constructor; it sets id and name, and Gson fills the remaining fields when parsing.
     */
    public Category(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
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

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getFlag() {
        return flag;
    }

    public boolean isHasSubCategory() {
        return hasSubCategory;
    }

    public int getPriority() {
        return priority;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    /**
     * Returns a placeholder with the given id and the fixed title; flag and description stay null,
     * hasSubCategory false and priority 0.
     */
    public static Category getAllCategoriesObject(String categoryId) {
        return new Category(categoryId, allCategoriesTitle);
    }
}
