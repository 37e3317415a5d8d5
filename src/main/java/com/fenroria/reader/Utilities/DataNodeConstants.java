/*
 * Gathers the string keys for data nodes, grouped by prefix: page results, categories with
 * subcategories, stories with their gallery items and related stories, video, parties and ads.
 * Several constants in different places hold the same string, as noted below.
 */
package com.fenroria.reader.Utilities;

public class DataNodeConstants {

    public static final String NODE_PAGE = "page";
    public static final String NODE_RESULTS = "results";
    public static final String NODE_RESULT_TITLE = "title";
    /**
     * NODE_STORY_LINK and NODE_AD_ITEM_LINK also equal "link"; they are separate constants, so
     * editing this one leaves them unchanged.
     */
    public static final String NODE_RESULT_LINK = "link";

    public static final String NODE_CATEGORY = "category";
    public static final String NODE_CATEGORY_ID = "id";
    public static final String NODE_CATEGORY_IMAGE = "image";
    public static final String NODE_CATEGORY_NAME = "name";
    public static final String NODE_CATEGORY_DESC = "desc";
    public static final String NODE_CATEGORY_SUB_CATEGORY = "subcategory";

    public static final String NODE_STORY = "story";
    public static final String NODE_STORY_PARENT_ID = "parentid";
    public static final String NODE_STORY_BOX_ID = "boxid";
    public static final String NODE_STORY_HEADLINE = "headline";
    public static final String NODE_STORY_DECK = "deck";
    public static final String NODE_STORY_SYNOPSIS = "synopsis";
    /**
     * Equal to NODE_STORY_GALLERY_ITEM_DESC, just as NODE_STORY_IMAGE_LARGE equals
     * NODE_STORY_GALLERY_ITEM_IMAGE_LARGE.
     */
    public static final String NODE_STORY_DESC = "description";
    public static final String NODE_STORY_DATE = "storydate";
    public static final String NODE_STORY_LINK = "link";
    /**
     * NODE_PARTY_IMAGE and NODE_AD_ITEM_IMAGE hold this same "imagepath" value.
     */
    public static final String NODE_STORY_IMAGE_THUMB = "imagepath";
    public static final String NODE_STORY_IMAGE_LARGE = "largeimagepath";
    public static final String NODE_STORY_GALLERY_ARR = "gallery";
    /**
     * Unlike every other key here, which is all lower case, this one has capitals, so it must be
     * matched with its exact case.
     */
    public static final String NODE_STORY_GALLERY_COUNT = "galleryItemCount";
    public static final String NODE_STORY_GALLERY_ITEM = "item";
    public static final String NODE_STORY_GALLERY_ITEM_CAPTION = "caption";
    public static final String NODE_STORY_GALLERY_ITEM_DESC = "description";
    public static final String NODE_STORY_GALLERY_ITEM_IMAGE_THUMB = "thumbimagepath";
    public static final String NODE_STORY_GALLERY_ITEM_IMAGE_LARGE = "largeimagepath";
    public static final String NODE_STORY_GALLERY_ITEM_VIDEO = "video";
    public static final String NODE_STORY_REL_STORY_ARR = "story_rel";
    public static final String NODE_STORY_REL_STORY_MAIN = "related_story";

    /**
     * Same "video" value as NODE_STORY_GALLERY_ITEM_VIDEO.
     */
    public static final String NODE_VIDEO_LINK = "video";

    public static final String NODE_PARTY_ITEM = "party";
    /**
     * Same "name" value as NODE_CATEGORY_NAME.
     */
    public static final String NODE_PARTY_NAME = "name";
    public static final String NODE_PARTY_LEAD = "lead";
    public static final String NODE_PARTY_IMAGE = "imagepath";

    public static final String NODE_AD = "ad";
    public static final String NODE_AD_ITEM_LINK = "link";
    public static final String NODE_AD_ITEM_IMAGE = "imagepath";

}
