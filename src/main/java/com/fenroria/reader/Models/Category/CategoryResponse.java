/*
 * Gson target whose only content is the category list under key "Table"; the list is null when
 * that key is absent.
 */
package com.fenroria.reader.Models.Category;

import com.google.gson.annotations.SerializedName;
import com.fenroria.reader.ModelsNew.Category.Category.Category;

import java.util.List;

public class CategoryResponse {
    @SerializedName("Table")
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
