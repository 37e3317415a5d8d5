/*
 * Request holder with only a string category id, set and read through its accessor pair.
 */
package com.fenroria.reader.Models.Article;

public class ElectionResultRequest {
    private String CategryId;

    public String getCategryId() {
        return CategryId;
    }

    public void setCategryId(String categryId) {
        CategryId = categryId;
    }
}
