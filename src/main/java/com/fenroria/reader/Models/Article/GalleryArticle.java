/*
 * One gallery item: id, thumbnail and large image, video object string, and caption, title, alt
 * and description text. With no @SerializedName, Gson maps each field by its name as written, so
 * renaming a field changes the JSON key it reads. ArticleDetailResponse fills a list of these from
 * Table2, and the class is Serializable.
 */
package com.fenroria.reader.Models.Article;

import java.io.Serializable;

public class GalleryArticle implements Serializable {

    private int GalleryID;
    /**
     * The spelling ThumgImage is also the JSON key, and its accessors carry the same spelling.
     */
    private String ThumgImage;
    private String LargeImage;
    private String VideoObj;
    private String ImageCaption;
    private String ImageTitle;
    private String ImageAlt;
    private String ImageDescription;

    public int getGalleryID() {
        return GalleryID;
    }

    public void setGalleryID(int galleryID) {
        GalleryID = galleryID;
    }

    public String getThumgImage() {
        return ThumgImage;
    }

    public void setThumgImage(String thumgImage) {
        ThumgImage = thumgImage;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public void setLargeImage(String largeImage) {
        LargeImage = largeImage;
    }

    public String getVideoObj() {
        return VideoObj;
    }

    public void setVideoObj(String videoObj) {
        VideoObj = videoObj;
    }

    public String getImageCaption() {
        return ImageCaption;
    }

    public void setImageCaption(String imageCaption) {
        ImageCaption = imageCaption;
    }

    public String getImageTitle() {
        return ImageTitle;
    }

    public void setImageTitle(String imageTitle) {
        ImageTitle = imageTitle;
    }

    public String getImageAlt() {
        return ImageAlt;
    }

    public void setImageAlt(String imageAlt) {
        ImageAlt = imageAlt;
    }

    public String getImageDescription() {
        return ImageDescription;
    }

    public void setImageDescription(String imageDescription) {
        ImageDescription = imageDescription;
    }
}
