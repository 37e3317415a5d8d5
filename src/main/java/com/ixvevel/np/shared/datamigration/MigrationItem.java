package com.ixvevel.np.shared.datamigration;

/**
 * A stored bookmark that is fetched again before it is saved.
 */
class MigrationItem {

    /**
     * Fields stay null or 0 until they are set.
     */
    private String bookmarkId;
    private String appName;
    private int bookmarkType;
    /**
     * languageCode has a setter but no getter, so nothing outside this class can read it.
     */
    private int languageCode;

    public String getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(String bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getBookmarkType() {
        return bookmarkType;
    }

    public void setBookmarkType(int bookmarkType) {
        this.bookmarkType = bookmarkType;
    }

    public void setLanguageCode(int languageCode) {
        this.languageCode = languageCode;
    }
}
