package com.fenroria.reader.ModelsNew.Category.Media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo or video of a media story, read from the same "gallery" items as GalleryArticle;
 * Serializable so it can be put in a fragment's Bundle.
 */
public class MediaArticleDetail implements Serializable {

    /**
     * The gallery key videoObj is exposed as videoUrl; null or empty for a photo.
     */
    @SerializedName("videoObj")
    private String videoUrl;

    /**
     * The JSON keys largeImage, title and caption are exposed under longer field names; renaming
     * these fields keeps the keys.
     */
    @SerializedName("largeImage")
    private String largeImageUrl;

    @SerializedName("title")
    private String imageTitle;

    @SerializedName("caption")
    private String imageCaption;

    /**
     * Test for both null and empty to tell a photo from a video.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }
}
