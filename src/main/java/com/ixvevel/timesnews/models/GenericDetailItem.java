/*
 * Base model for a news detail: headline, web URL, dateline, template, domain data, agency and id.
 * Two fallbacks shape reads: the id falls back to uid, and the agency returned is the blog writer
 * when one is present. A second template setter fills the template only while it is still empty.
 */
package com.ixvevel.timesnews.models;

import android.text.TextUtils;

import com.library.basemodels.BusinessObject;

public class GenericDetailItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    private String uid;

    private String Template;
    private String HeadLine;
    private String WebURL;
    private String DateLine;
    private String micronUrl;
    private String latestUpdate;
    private String Agency;
    private String NewsItemId;
    private String blogWriter;
    private String domain;
    private String subDomain;

    @Override
    public String getId() {
        // When NewsItemId is null or empty it is overwritten with uid. For example, NewsItemId
        // null and uid "42" returns "42" and leaves NewsItemId as "42" for later calls.
        if(TextUtils.isEmpty(NewsItemId)){
            NewsItemId = uid;
        }
        return NewsItemId;
    }

    public void setId(String newsItemId) {
        NewsItemId = newsItemId;
    }

    public String getHeadLine() {
        return HeadLine;
    }

    public void setHeadLine(String headLine) {
        HeadLine = headLine;
    }

    public String getWebURL() {
        return WebURL;
    }

    public void setWebURL(String webURL) {
        WebURL = webURL;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDateLine() {
        return DateLine;
    }

    public void setDateLine(String dateLine) {
        DateLine = dateLine;
    }

    public String getTemplate() {
        return Template;
    }

    public void setTemplate(String template) {
        Template = template;
    }

    public void setTemplate2(String template_2) {
        // If called before setTemplate, this value is replaced by that call; if called after, it
        // has no effect unless the template is empty.
        if (TextUtils.isEmpty(Template))
            Template = template_2;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public String getAgency() {
        return (!TextUtils.isEmpty(blogWriter))? blogWriter :Agency;
    }

    public String getMicronURL() {
        return micronUrl;
    }

    public String getLatestUpdate() {
        return latestUpdate;
    }
}
