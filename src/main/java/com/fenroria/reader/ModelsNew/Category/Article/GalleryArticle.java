package com.fenroria.reader.ModelsNew.Category.Article;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One item of the "gallery" and "secondaryGallery" lists of ArticleDetailResponse; Serializable
 * because the whole list travels to the photo screen in an Intent.
 */
public class GalleryArticle implements Serializable {

    /**
     * URL of a video page; null or empty for an image item.
     */
    @SerializedName("videoObj")
    private String videoObj;

    /**
     * Every field is a String, which keeps the class Serializable; a field of a non-Serializable
     * type would make putting the list in an Intent fail at run time.
     */
    @SerializedName("largeImage")
    private String largeImage;

    @SerializedName("title")
    private String title;

    @SerializedName("caption")
    private String caption;

    public String getVideoObj() {
        return videoObj;
    }

    public void setVideoObj(String videoObj) {
        this.videoObj = videoObj;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
