/*
 * Collects ad settings and analytics helpers. The ad part is only constants: per-screen on/off
 * flags, load counts, a list position and placement id strings. Each public log method builds a
 * fresh Bundle under fixed parameter keys and hands it, with a fixed event name, to the private
 * logEvent. No state is shared between calls, so the helpers can be called in any order.
 */
package com.fenroria.reader.Utilities;

import android.content.Context;
import android.os.Bundle;

import com.fenroria.reader.R;

public class FacebookAdsFunctions {

    // CONTROL ADS USING THIS BLOCK
    // CONTROL ADS USING THIS BLOCK
    // CONTROL ADS USING THIS BLOCK
    public static final boolean HAS_FB_ADS_CATEGORY_HOMEPAGE = true;
    /**
     * Being static final booleans set to literals, these flags are compile-time constants that
     * Java inlines into any class reading them, so a change takes effect only after those classes
     * are recompiled.
     */
    public static final boolean HAS_FB_ADS_HOME_CATEGORY_LIST = true;
    public static final boolean HAS_FB_ADS_CATEGORY_LIST = true;

    public static final boolean HAS_FB_ADS_CATEGORY_TRENDING = true;
    public static final boolean HAS_FB_ADS_CATEGORY_NOTIFICATION = true;
    public static final boolean HAS_FB_ADS_CATEGORY_VIDEO_GALLERY = true;
    public static final boolean HAS_FB_ADS_CATEGORY_PHOTO_GALLERY = true;

    public static final boolean HAS_FB_ADS_CATEGORY_SPORTS = true;
    public static final boolean HAS_FB_ADS_CATEGORY_ENTERTAINMENT = true;
    public static final boolean HAS_FB_ADS_CATEGORY_LIFESTYLE = true;
    public static final boolean HAS_FB_ADS_CATEGORY_HOROSCOPE = true;
    public static final boolean HAS_FB_ADS_CATEGORY_ASK_EXPERT = true;

    public static final boolean HAS_FB_ADS_CATEGORY_ARTICLE_LIST = true;

    /**
     * The top slot is off for horoscope and media article details, while the general article
     * detail screen keeps both its top and bottom slots on.
     */
    public static final boolean HAS_FB_ADS_CATEGORY_HOROSCOPE_ARTICLE_DETAIL_TOP = false;
    public static final boolean HAS_FB_ADS_CATEGORY_HOROSCOPE_ARTICLE_DETAIL_BOTTOM = true;

    public static final boolean HAS_FB_ADS_CATEGORY_MEDIA_ARTICLE_DETAIL_TOP = false;
    public static final boolean HAS_FB_ADS_CATEGORY_MEDIA_ARTICLE_DETAIL_BOTTOM = true;

    public static final boolean HAS_FB_ADS_MEDIA_CATEGORY_ARTICLE_LIST = true;

    public static final boolean HAS_FB_ADS_CATEGORY_ARTICLE_DETAIL_TOP = true;
    public static final boolean HAS_FB_ADS_CATEGORY_ARTICLE_DETAIL_BOTTOM = true;

    public static final int FB_ADS_HOME_ARTICLE_LIST_LOAD_COUNT = 10;
    public static final int FB_ADS_POSITION = 4;
    public static final int FB_ADS_CATEGORY_LIST_LOAD_COUNT = 10;
    public static final int FB_ADS_ARTICLE_LIST_LOAD_COUNT = 10;
    /**
     * The detail screens use smaller counts: 2 for horoscope and general article details and 1 for
     * the horoscope category list, against 10 for the lists and the media detail.
     */
    public static final int FB_ADS_HOROSCOPE_ARTICLE_DETAIL_LOAD_COUNT = 2;
    public static final int FB_ADS_HOROSCOPE_CATEGORY_LIST_LOAD_COUNT = 1;
    public static final int FB_ADS_MEDIA_ARTICLE_DETAIL_LOAD_COUNT = 10;
    public static final int FB_ADS_ARTICLE_DETAIL_LOAD_COUNT = 2;

    public static final String FB_ADS_TEST_PLC_ID = "IMG_16_9_APP_INSTALL#";
    /**
     * Every placement string begins with the IMG_16_9_APP_INSTALL# prefix of the test id; the
     * category and article list ids are equal strings, and the detail and banner ids differ only
     * after the '#'.
     */
    public static final String FB_ADS_CATEGORY_LIST_PLC_ID = "IMG_16_9_APP_INSTALL#YOUR_APP_ID_NATIVE_PLACEMENT_ID";
    public static final String FB_ADS_ARTICLE_LIST_PLC_ID = "IMG_16_9_APP_INSTALL#YOUR_APP_ID_NATIVE_PLACEMENT_ID";
    public static final String FB_ADS_ARTICLE_DETAIL_PLC_ID = "IMG_16_9_APP_INSTALL#YOUR_APP_ID_FIXED_NATIVE_PLACEMENT_ID";
    public static final String FB_ADS_BANNER_PLC_ID = "IMG_16_9_APP_INSTALL#YOUR_APP_ID_BANNER_PLACEMENT_ID";

    // Event List
    private static final String EVENT_ELECTION_RESULT = "Election Result";
    /**
     * Event names are private, so an event can only be sent through one of the log methods below,
     * which fixes its name and parameter keys.
     */
    private static final String EVENT_CATEGORY_SELECTED = "Category Selected";
    private static final String EVENT_ARTICLE_LIST = "Article List Loaded";
    private static final String EVENT_HOROSCOPE_ARTICLE_DETAILS = "Horoscope Details Selected";
    private static final String EVENT_ARTICLE_DETAILS = "Article Details Selected";
    private static final String EVENT_NOTIFICATION_DETAILS = "Notification Clicked";
    private static final String EVENT_ARTICLE_BOOKMARK_ADDED = "Bookmark Added";
    private static final String EVENT_ARTICLE_BOOKMARK_REMOVED = "Bookmark Removed";

    // Event Parameter List
    private static final String EVENT_PARAM_CATEGORY_NAME = "Category";
    private static final String EVENT_PARAM_SIGN_NAME = "Sunsign";
    private static final String EVENT_PARAM_ARTICLE_TITLE = "Title";
    private static final String EVENT_PARAM_ARTICLE_ID = "ID";

    public static void logElectionResult(Context context) {
        Bundle parameters = new Bundle();
        // The category value here is the event name itself, so the bundle reads Category =
        // "Election Result".
        parameters.putString(EVENT_PARAM_CATEGORY_NAME, EVENT_ELECTION_RESULT);
        logEvent(context, EVENT_ELECTION_RESULT, parameters);

    }

    public static void logCategory(Context context, String categoryName) {
        Bundle parameters = new Bundle();
        parameters.putString(EVENT_PARAM_CATEGORY_NAME, categoryName);
        logEvent(context, EVENT_CATEGORY_SELECTED, parameters);

    }

    public static void logHomeCategory(Context context) {
        Bundle parameters = new Bundle();
        // Same event as logCategory, with the category fixed to "Home Category" instead of taken
        // from a caller.
        parameters.putString(EVENT_PARAM_CATEGORY_NAME, "Home Category");
        logEvent(context, EVENT_CATEGORY_SELECTED, parameters);

    }

    public static void logArticleList(Context context, String categoryName) {
        Bundle parameters = new Bundle();
        parameters.putString(EVENT_PARAM_CATEGORY_NAME, categoryName);
        logEvent(context, EVENT_ARTICLE_LIST, parameters);

    }

    public static void logArticleDetails(Context context, String categoryName, String articleId, String articleTitle) {
        Bundle parameters = new Bundle();
        parameters.putString(EVENT_PARAM_CATEGORY_NAME, categoryName);
        parameters.putString(EVENT_PARAM_ARTICLE_ID, articleId);
        parameters.putString(EVENT_PARAM_ARTICLE_TITLE, articleTitle);
        logEvent(context, EVENT_ARTICLE_DETAILS, parameters);

    }

    public static void logHoroscopeArticleDetails(Context context, String sunSignName) {
        Bundle parameters = new Bundle();
        // The category is read from the horoscope string resource, so it follows the device's
        // resource configuration; this is the only helper that calls a method on context, which
        // therefore must not be null here.
        parameters.putString(EVENT_PARAM_CATEGORY_NAME, context.getString(R.string.horoscope));
        parameters.putString(EVENT_PARAM_SIGN_NAME, sunSignName);
        logEvent(context, EVENT_HOROSCOPE_ARTICLE_DETAILS, parameters);

    }

    public static void logNotificationClicked(Context context, int articleId, String articleTitle) {
        Bundle parameters = new Bundle();
        // ID goes in as an int here but as a String in the article and bookmark helpers, so a
        // reader of these bundles needs getInt for this event and getString for the others.
        parameters.putInt(EVENT_PARAM_ARTICLE_ID, articleId);
        parameters.putString(EVENT_PARAM_ARTICLE_TITLE, articleTitle);
        logEvent(context, EVENT_NOTIFICATION_DETAILS, parameters);

    }

    public static void logArticleBookmarkAdded(Context context, String categoryName, String articleId, String articleTitle) {
        Bundle parameters = new Bundle();
        // Bundle.putString accepts null, so a missing ID, category or title is stored as a null
        // value rather than rejected.
        parameters.putString(EVENT_PARAM_ARTICLE_ID, articleId);
        parameters.putString(EVENT_PARAM_CATEGORY_NAME, categoryName);
        parameters.putString(EVENT_PARAM_ARTICLE_TITLE, articleTitle);
        logEvent(context, EVENT_ARTICLE_BOOKMARK_ADDED, parameters);

    }

    public static void logArticleBookmarkRemoved(Context context, String categoryName, String articleId, String articleTitle) {
        Bundle parameters = new Bundle();
        // Carries the same three keys as logArticleBookmarkAdded; only the event name tells an
        // added bookmark from a removed one.
        parameters.putString(EVENT_PARAM_ARTICLE_ID, articleId);
        parameters.putString(EVENT_PARAM_CATEGORY_NAME, categoryName);
        parameters.putString(EVENT_PARAM_ARTICLE_TITLE, articleTitle);
        logEvent(context, EVENT_ARTICLE_BOOKMARK_REMOVED, parameters);

    }

    // Internal Functions
    private static void logEvent(Context context, String eventName, Bundle parameters) {
        // Event logging is currently a no-op.
    }


}
