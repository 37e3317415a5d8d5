/*
 * Holds the extra key names and flags shared by screens that pass data through intents, plus
 * static helpers that build and start intents for article detail, media article detail, a
 * category's article list, a category list and sharing an article. Each helper fills its intent
 * with keys from this class, so the receiving screen must read the same keys with the same value
 * types. goToArticleDetails goes beyond starting an activity: for a single-article list it
 * rewrites the id lists the caller passed in.
 */
package com.fenroria.reader.Utilities;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenroria.reader.Activities.ArticleDetailActivity;
import com.fenroria.reader.Activities.CategoryActivity;
import com.fenroria.reader.Activities.CategoryArticleActivity;
import com.fenroria.reader.Activities.MediaArticleDetailActivity;
import com.fenroria.reader.R;

import java.util.ArrayList;

public class IntentConstants {

    public static final String GALLERY_FOR_VIDEO  = "isVideoGallery";
    public static final String CATEGORY_ID        = "INTENT_CATEGORY_ID";
    public static final String CATEGORY_TITLE     = "INTENT_CATEGORY_TITLE";
    public static final String CATEGORY_IS_MEDIA  = "INTENT_CATEGORY_IS_MEDIA";
    public static final String PARENT_CATEGORY_ID = "INTENT_PARENT_CATEGORY_ID";

    /**
     * Unlike the neighbouring keys these are not final, so the key used is whatever value the
     * field holds when an intent is built or read.
     */
    public static String CATEGORY_IDS    = "INTENT_CATEGORY_IDS";
    public static String CATEGORY_DES    = "INTENT_CATEGORY_DES";
    public static String ARTICLE_CATEGORY_TITLE    = "INTENT_ARTICLE_CAT_TITLE";
    public static String ARTICLE_ID      = "INTENT_ARTICLE_ID";
    public static String ARTICLE_IDS      = "INTENT_ARTICLE_IDS";
    public static String ARTICLE_POSITION      = "INTENT_ARTICLE_POSITION";
    public static String ARTICLE_TITLE  = "INTENT_ARTICLE_TITLE";
    public static String ARTICLE_THUMB_URL  = "INTENT_ARTICLE_THUMB_URL";

    public static final String ARTICLE_IS_MEDIA       = "INTENT_ARTICLE_IS_MEDIA";
    public static final String ARTICLE_MEDIA_TITLE     = "INTENT_ARTICLE_MEDIA_TITLE";
    public static final String ARTICLE_MEDIA_URL       = "INTENT_ARTICLE_MEDIA_URL";


    public static final String HOROSCOPE_IMAGES  = "INTENT_HOROSCOPE_IMAGES";
    public static final String HOROSCOPE_TITLES  = "INTENT_HOROSCOPE_TITLES";

    public static final String LOAD_NOTIFICATION_FRAGMENT  = "INTENT_LOAD_NOTIF_FRAG";

    public static final boolean IS_SINGLE_LOAD_MEDIA_CATEGORY_ARTICLE_LIST  = true;
    public static final boolean IS_SINGLE_LOAD_CATEGORY_ARTICLE_LIST  = false;
    public static final boolean IS_SINGLE_LOAD_RELATED_ARTICLE_LIST  = false;
    public static final boolean IS_SINGLE_LOAD_TRENDING_LIST  = true;
    public static final boolean IS_SINGLE_LOAD_BOOKMARK_LIST  = true;
    public static final boolean IS_SINGLE_LOAD_NOTIFICATION_LIST  = true;


    public static final String CONTENT_ARR               = "contentItemList";
    public static final String CONTENT_FROM_CAT          = "contentFromCatList";
    public static final String CONTENT_FROM_BM          = "contentFromBmkList";
    public static final String CONTENT_FROM_RELATED_STORIES          = "contentFromRelStories";
    public static final String CATEGORY_ARR              = "categoryItemList";

    public static final String CONTENT_OBJ               = "contentItem";
    public static final String GALLERY_ITEM_OBJ          = "contentGalleryItem";
    public static final String CONTENT_POS               = "contentPosition";
    public static final String GALLERY_ITEM_POS          = "contentGalleryItemPosition";

    public static final String CONTENT_ARR_REF_ID        = "contentItemListRefId";
    public static final String CONTENT_CAT_STORY_ID      = "categoryStoryId";
    public static final String CONTENT_GALLERY_ARR_REF_ID= "galleryItemListRefId";
    public static final String CONTENT_CAT_STORY_AS_LOADED = "categoryStorySelected";
    public static final String CONTENT_CAT_SOURCE        = "categorySource";
    public static final String CONTENT_CAT_NAME          = "contentCatName";
    public static final String CONTENT_SUB_CAT_NAME      = "contentSubCatName";
    public static final String CONTENT_CAT_TITLE         = "categoryTitle";

    public static final String DISP_TEXT_CONTENT         = "Content";
    public static final String DISP_TEXT_TITLE           = "Title";





    /**
     * Picks articleId and categoryId at pos from the two lists; when pos is outside articleIds,
     * both stay empty strings. catIds is read at the same pos, so it must be at least as long as
     * articleIds whenever pos is in range.
     */
    public static void goToArticleDetails(Context context, boolean singleArticleList, boolean isMediaArticle,String categoryTitle, String articleTitle, int pos, String articleThumUrl, ArrayList<String> articleIds, ArrayList<String> catIds ) {

        Log.d("Data : IsMediaArticle", String.valueOf(isMediaArticle));
        String articleId = "";
        String categoryId = "";

        if(pos >= 0 && pos < articleIds.size()) {
            articleId  = articleIds.get(pos);
            categoryId = catIds.get(pos);
            Log.d("Data", "Debug Data : articleId : " + articleId + " : categoryId : " + categoryId);
        }
        Log.d("Data", "Debug Data : articlePosition : "+pos+" : articleIds.size() : "+articleIds.size());

        // Media articles open a separate screen that gets single ids, the titles and the thumbnail
        // url, not the lists or the position.
        if(isMediaArticle){
            Log.d("is media article :", "media article");
            Intent intent = new Intent(context, MediaArticleDetailActivity.class);
            intent.putExtra(IntentConstants.ARTICLE_CATEGORY_TITLE, categoryTitle);
            intent.putExtra(IntentConstants.CATEGORY_ID, categoryId);
            intent.putExtra(IntentConstants.ARTICLE_ID, articleId);
            intent.putExtra(IntentConstants.ARTICLE_THUMB_URL, articleThumUrl);
            intent.putExtra(IntentConstants.ARTICLE_TITLE, articleTitle);
            context.startActivity(intent);
        }
        else {
            // For a single-article list, the caller's own ArrayLists are cleared and refilled in
            // place with just the chosen ids, and position becomes 0. For example, with articleIds
            // [a1, a2, a3], catIds [c1, c2, c3] and pos 2, the lists become [a3] and [c3], and the
            // caller sees that change after the call. If pos was out of range, each becomes a list
            // holding one empty string.
            int position = pos;
            if(singleArticleList){
                articleIds.clear();
                articleIds.add(""+articleId);
                catIds.clear();
                catIds.add(""+categoryId);
                position = 0;
            }

            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra(IntentConstants.ARTICLE_CATEGORY_TITLE, categoryTitle);
            intent.putExtra(IntentConstants.ARTICLE_POSITION, position);
            intent.putStringArrayListExtra(IntentConstants.ARTICLE_IDS, articleIds);
            intent.putStringArrayListExtra(IntentConstants.CATEGORY_IDS, catIds);
            // NEW_TASK allows a non-Activity context; REORDER_TO_FRONT brings an existing
            // ArticleDetailActivity in the task forward instead of stacking a new one.
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    /**
     * Puts catId as an int extra, so the receiver must read CATEGORY_ID with getIntExtra. The
     * overload below puts the same key as a String, and reading it with the wrong getter yields
     * the default value instead.
     */
    public static void goToLoadCategoryArticle(Context context, String catDesc, String parentCatId, int catId, boolean isMediaCat) {
        Intent intent = new Intent(context, CategoryArticleActivity.class);
        intent.putExtra(IntentConstants.PARENT_CATEGORY_ID, parentCatId);
        intent.putExtra(IntentConstants.CATEGORY_ID, catId);
        intent.putExtra(IntentConstants.CATEGORY_TITLE, catDesc);
        intent.putExtra(IntentConstants.CATEGORY_IS_MEDIA, isMediaCat);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same intent as the int overload, except that CATEGORY_ID carries a String.
     */
    public static void goToLoadCategoryArticle(Context context, String catDesc, String parentCatId, String catId, boolean isMediaCat) {
        Log.d("in goto load", "");
        Intent intent = new Intent(context, CategoryArticleActivity.class);
        Log.d("go to load :", ""+catId);
        intent.putExtra(IntentConstants.PARENT_CATEGORY_ID, parentCatId);
        intent.putExtra(IntentConstants.CATEGORY_ID, catId);
        intent.putExtra(IntentConstants.CATEGORY_TITLE, catDesc);
        intent.putExtra(IntentConstants.CATEGORY_IS_MEDIA, isMediaCat);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The parent category's id and description go under the plain CATEGORY_ID and CATEGORY_TITLE
     * keys, not PARENT_CATEGORY_ID.
     */
    public static void goToCategoryList(Context context, String parentCatDesc, String parentCatId) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra(IntentConstants.CATEGORY_ID, parentCatId);
        intent.putExtra(IntentConstants.CATEGORY_TITLE, parentCatDesc);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shares the app name, the article title and the article id, one per line, through a chooser
     * titled Share via. Any exception while building or starting the chooser is caught and
     * dropped, so a failure shows nothing to the user.
     */
    public static void loadShareArticleDetails(Context context, String articleTitle, String articleId, String articleThumb){
        try {
            String textToShare = context.getString(R.string.app_name) + "\n" + articleTitle + "\n" + articleId;

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, textToShare);

            context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception ex) {
        }
    }

}
