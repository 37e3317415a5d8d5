/*
 * Gson envelope carrying a status code, a message and the category list from key categories; all
 * three are read-only, and getCategories returns null when the key is absent.
 */
package com.fenroria.reader.ModelsNew.Category.Category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("categories")
    private List<Category> categories;



    public List<Category> getCategories() {
        return categories;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
