/*
 * Gson target that wraps the media article details found under key "Table"; the list is null if
 * the key is missing and can be replaced through its setter.
 */
package com.fenroria.reader.Models.Media;

import com.google.gson.annotations.SerializedName;
import com.fenroria.reader.ModelsNew.Category.Media.MediaArticleDetail;

import java.util.List;

public class MediaArticleDetailResponse {
    @SerializedName("Table")
    private List<MediaArticleDetail> mediaArticles;

    public List<MediaArticleDetail> getMediaArticles() {
        return mediaArticles;
    }

    public void setMediaArticles(List<MediaArticleDetail> mediaArticles) {
        this.mediaArticles = mediaArticles;
    }

}
