/*
 * Gson wrapper reading the array under key gallery into a list of MediaArticleDetail, a type taken
 * from this same package since no import names it.
 */
package com.fenroria.reader.ModelsNew.Category.Media;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaArticleDetailResponse {

    @SerializedName("gallery")
    private List<MediaArticleDetail> mediaArticles;

    public List<MediaArticleDetail> getMediaArticles() {
        return mediaArticles;
    }

    public void setMediaArticles(List<MediaArticleDetail> mediaArticles) {
        this.mediaArticles = mediaArticles;
    }
}
