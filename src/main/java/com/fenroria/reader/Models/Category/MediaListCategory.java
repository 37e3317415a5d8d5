/*
 * Mutable holder for a list of categories with no key annotation; the list stays null until it is
 * set, or until Gson matches it by field name under default naming.
 */
package com.fenroria.reader.Models.Category;

import com.fenroria.reader.ModelsNew.Category.Category.Category;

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
