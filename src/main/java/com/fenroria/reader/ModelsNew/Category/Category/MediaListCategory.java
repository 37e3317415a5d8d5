/*
 * Holds a category list with no key annotation, so Gson would map it from a key named
 * mediaCategories.
 */
package com.fenroria.reader.ModelsNew.Category.Category;

import java.util.List;

public class MediaListCategory {

    List<Category> mediaCategories;

    public List<Category> getMediaCategories() {
        return mediaCategories;
    }

    public void setMediaCategories(List<Category> mediaCategories) {
        this.mediaCategories = mediaCategories;
    }
}
