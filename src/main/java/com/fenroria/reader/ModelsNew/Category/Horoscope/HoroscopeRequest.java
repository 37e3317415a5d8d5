package com.fenroria.reader.ModelsNew.Category.Horoscope;

/**
 * Request body of the horoscope detail call; the keys sent are the field names categoryId (the
 * sun sign's id) and categoryDesc (its categoryDescription).
 */
public class HoroscopeRequest {

    private String categoryId;
    private String categoryDesc;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }
}
