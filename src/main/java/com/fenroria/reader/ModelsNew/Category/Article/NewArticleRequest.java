package com.fenroria.reader.ModelsNew.Category.Article;

/**
 * Request body of the parent-category feed; the key sent is the field name category (the parent
 * category id).
 */
public class NewArticleRequest {

    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
