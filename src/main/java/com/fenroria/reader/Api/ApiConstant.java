/*
 * Central store of server locations, request header names and values, paging sizes, category ids
 * and endpoint paths, plus small helpers that classify an article's media type string. Each server
 * URL chooses between the reader.server system property and a fixed host once, when the class is
 * first initialised. The page URLs are then derived from BASE_URL.
 */
package com.fenroria.reader.Api;

/**
 * The global class to hold the api urls and related constants
 */
public class ApiConstant {

    /**
     * The one setting for this machine: the system property "reader.server" (for example
     * http://127.0.0.1:18731) points every base URL below at the local stand-in server; unset, the
     * app's own hosts stay.
     */
    private static final String SERVER = System.getProperty("reader.server");

    public static final String BASE_URL = SERVER != null ? SERVER : "https://www.news-portal.example";
    /**
     * Header names; the *_VALUE constants below supply fixed values for the api key, request
     * origin and content type, while HEADER_USER_KEY has no paired value in this class.
     */
    public static final String HEADER_API_KEY = "apikey";
    public static final String HEADER_REQUEST_FROM = "reqfrom";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_USER_KEY = "ukey";
    public static final String HEADER_API_KEY_VALUE = "API_KEY_PLACEHOLDER";
    public static final String HEADER_REQUEST_FROM_VALUE = "usr";
    public static final String HEADER_CONTENT_TYPE_VALUE = "application/json";
    /**
     * Paging values are kept as strings; the default first page index is 1, with 10 items per
     * page.
     */
    public static final String DEFAULT_PAGE_INDEX = "1";
    public static final String DEFAULT_PAGE_SIZE = "10";
    public static final String ARTICLE_FLAG_PHOTO = "Photo";
    public static final String ARTICLE_FLAG_VIDEO = "Video";
    public static final String HOROSCOPE_CATEGORY_FLAG = "Horoscope";
    public static final String MEDIA_CATEGORY_FLAG = "V";

    /**
     * Null-safe and case-insensitive: "photo" and "PHOTO" both return true, and null returns
     * false.
     */
    public static boolean isPhotoMediaType(String type) {
        return type != null && type.equalsIgnoreCase(ARTICLE_FLAG_PHOTO);
    }

    public static boolean isVideoMediaType(String type) {
        return type != null && type.equalsIgnoreCase(ARTICLE_FLAG_VIDEO);
    }

    /**
     * For "video", isPhotoMediaType is false and isVideoMediaType is true, so the result is true;
     * any other string, or null, gives false.
     */
    public static boolean isMediaArticle(String type) {
        return isPhotoMediaType(type) || isVideoMediaType(type);
    }


    public static final String PRIVACY_POLICY_URL = BASE_URL + "/pg/privacy-policy";
    public static final String TERM_CONDITION_URL = BASE_URL + "/pg/terms-conditions";
    public static final String MAIL_ADDRESS = "digital@news-portal.example";

    /**
     * Unlike BASE_URL, the local form appends "/epaper/", ending in a trailing slash.
     */
    public static final String E_PAPER_URL = SERVER != null ? SERVER + "/epaper/" : "https://epaper.news-portal.example/";

    public static final String PUBLISHER_ID = "890";


    private static final String DEFAULT_HOME_PAGE_SIZE = "50";
    private static final boolean DEFAULT_HOME_PAGE_HAS_LOAD_MORE = false;

    public static final String PAGE_SIZE_CATEGORY_ARTICLE_LIST = "50";
    public static final boolean HAS_LOAD_MORE_CATEGORY_ARTICLE_LIST = false;

    public static final String PAGE_SIZE_CATEGORY_ENTERTAINMENT = "50";
    public static final boolean HAS_LOAD_MORE_CATEGORY_ENTERTAINMENT = false;

    public static final String PAGE_SIZE_CATEGORY_ASK_EXPERT = "50";
    public static final boolean HAS_LOAD_MORE_CATEGORY_ASK_EXPERT = false;

    public static final String PAGE_SIZE_CATEGORY_SPORTS = "50";
    public static final boolean HAS_LOAD_MORE_CATEGORY_SPORTS = false;

    public static final String PAGE_SIZE_CATEGORY_LIFESTYLE = "50";
    public static final boolean HAS_LOAD_MORE_CATEGORY_LIFESTYLE = false;

    public static final String CAT_ID_ENTERTAINMENT = "866d1e2731c87b7a9068a5865f72ee7263bff3e634f2f2b3";
    public static final String CAT_ID_SPORTS = "866d1e2731c87b7a9068a5865f72ee7263bff3e634f2f2b5";
    public static final String CAT_ID_LIFESTYLE = "866d1e2731c87b7a9068a5865f72ee7263bff3e634f2f3e7";
    public static final String CAT_ID_ASK_AN_EXPERT = "866d1e2731c87b7b9068a5865f72ee7263bff3e634f2f6e6";
    public static final String CAT_ID_NOTIFICATION = "0";



    // URL_DEFS
    // New common URL used to get categories list with Articles as per selection
    public static final String GET_HOME_CATEGORY_WISE_LIST_ITS = "appArticles/getHomeListing";
    /**
     * Endpoint paths used by ApiCalling; with ITS_BASE_URL as the Retrofit base,
     * GET_CATEGORY_LIST_ITS resolves to .../api/appArticles/getCategories.
     */
    public static final String GET_CATEGORY_LIST_ITS = "appArticles/getCategories";
    public static final String GET_SUNSIGN_LIST_ITS = "appArticles/getSunsigns";
    public static final String GET_TREND_LIST = "appArticles/getTrending";
    public static final String GET_ARTICLE_LIST_ITS = "appArticles/getArticles";
    public static final String GET_CATEGORY_ARTICLE_LIST_ITS = "appArticles/getParentCmsArticles";
    public static final String GET_NOTIFICATION_LIST_ITS = "appArticles/getNotifications";
    public static final String GET_ARTICLE_DETAIL_ITS = "appArticles/getArticleDetail";
    public static final String GET_HOROSCOPE_DETAIL_ITS = "appArticles/getSunsignHoroscope";

    // For Media Page
    public static final String MEDIA_LIST_PAGE_SIZE = "4";
    public static final String HOROSCOPE_MEDIA_CATEGORY_LIST_PAGE_SIZE = "20";
    /**
     * Unlike the other page sizes, this one is an int, so it can be used in arithmetic without
     * parsing.
     */
    public static final int HOME_CATEGORY_LIST_PAGE_SIZE = 20;

    // global/ common urls
    public static final String GET_ELECTION_RESULT = "IPADEpaperxml/electionresult.xml";
    public static final String GET_HOME_ADS_RESULT = "IPADEpaperxml/ads.xml";
    public static final String GET_BANNER = "appBanners/list";

    /**
     * The trailing slash makes relative endpoint paths append after /api/ instead of replacing its
     * last segment.
     */
    public static final String ITS_BASE_URL = SERVER != null ? SERVER + "/api/" : "https://cms-api.example:3008/api/";

}
