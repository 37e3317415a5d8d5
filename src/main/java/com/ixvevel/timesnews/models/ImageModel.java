/*
 * Describes one media item with an id, domain, template, caption and play URL. Only the id has a
 * setter; the other fields are read-only here.
 */
package com.ixvevel.timesnews.models;

import com.library.basemodels.BusinessObject;

public class ImageModel extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private String domain;
    private String template;
    private String PhotoCaption;
    private String playUrl;
    private String id;
    /**
     * Overrides the base id with this model's own field.
     */
    @Override
    public String getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public String getTemplate() {
        return template;
    }

    public String getPhotoCaption() {
        return PhotoCaption;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getPlayUrl() {
        return playUrl;
    }
}
