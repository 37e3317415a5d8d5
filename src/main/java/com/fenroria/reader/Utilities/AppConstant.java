/*
 * Holds app-wide values: an empty default string, three string keys whose values match their own
 * names, screen size fields and five section codes numbered 1 to 5.
 */
package com.fenroria.reader.Utilities;

public class AppConstant {
    public static final String DEFAULT_STRING = "";
    public static final String INTENT_GALLERY_LIST = "INTENT_GALLERY_LIST";
    public static final String INTENT_PHOTO_IMAGE = "INTENT_PHOTO_IMAGE";
    public static final String INTENT_PHOTO_NAME = "INTENT_PHOTO_NAME";
    public static int WIDTH = 0;
    public static int HEIGHT = 0;

    public static int HOME = 1;
    public static int TREND = 2;
    public static int NOTIFICATION = 3;
    public static int EPAPER = 4;
    public static int BOOKMARK = 5;


}
