/*
 * Gson envelope shaped like the category response, but the category list comes from key data;
 * unlike that class it adds a setter, so the list can be replaced after parsing.
 */
package com.fenroria.reader.ModelsNew.Category.Category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SunsignResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
