/*
 * Single-field request body that carries a category id as a String.
 */
package com.fenroria.reader.Models.Horoscope;

public class HoroscopeRequest {

    private String CategoryId;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }


}
