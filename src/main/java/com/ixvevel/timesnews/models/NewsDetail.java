/*
 * Extends the generic detail item with story text, synopsis, related news, and publication name
 * and image. It also holds separate image and video lists of ImageModel. Only the synopsis and the
 * image list have setters.
 */
package com.ixvevel.timesnews.models;

import java.util.ArrayList;

public class NewsDetail extends GenericDetailItem {
    private static final long serialVersionUID = 1L;

    private String pubImage;
    private String pubName;
    private String related_news;
    private String syn;
    private ArrayList<ImageModel> video;
    private ArrayList<ImageModel> image;
    private String Story;

    public void setSyn(String syn) {
        this.syn = syn;
    }

    public String getSyn() {
        return syn;
    }

    /**
     * Returns the stored list itself, or null when absent.
     */
    public  ArrayList<ImageModel> getVideoList(){
        return video;
    }

    public  ArrayList<ImageModel> getImageList(){
        return image;
    }

    public void setImage(ArrayList<ImageModel> image) {
        this.image = image;
    }

    public String getStory() {
        return Story;
    }

    public String getRelatedStories() {
        return related_news;
    }

    public String getPubName() {
        return pubName;
    }

    public String getPubImage() {
        return pubImage;
    }
}
