package com.fenroria.reader.ModelsNew.Category.Article;

/**
 * Request body of the article list and notification calls; with no SerializedName, the keys sent
 * are the field names category, pIndex, pSize and pubId.
 */
public class ArticleRequest {

    /**
     * No SerializedName here, so renaming a field renames the key the server receives.
     */
    private String category;
    /**
     * 1-based page number; pSize is the number of articles per page.
     */
    private int pIndex;
    /**
     * A primitive int, so an unset value is sent as 0, never left out.
     */
    private int pSize;
    private String pubId;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getpIndex() {
        return pIndex;
    }

    public void setpIndex(int pIndex) {
        this.pIndex = pIndex;
    }

    public int getpSize() {
        return pSize;
    }

    public void setpSize(int pSize) {
        this.pSize = pSize;
    }

    public String getPubId() {
        return pubId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }
}
