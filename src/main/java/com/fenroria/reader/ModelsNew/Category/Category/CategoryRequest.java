package com.fenroria.reader.ModelsNew.Category.Category;

/**
 * Request body of the category list call; the keys sent are the field names parent (parent
 * category id, none for the top level), pageIndex (1-based) and pageSize.
 */
public class CategoryRequest {

    /**
     * The app's Gson leaves null fields out of the body, so a top-level request sends only
     * pageIndex and pageSize.
     */
    private String parent;
    /**
     * Both default to 0 when not set.
     */
    private int pageIndex;
    private int pageSize;

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
