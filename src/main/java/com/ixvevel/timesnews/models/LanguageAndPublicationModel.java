/*
 * Pairs an app version string with the list of language entries, each a PublicationModel holding
 * that language's publications.
 */
package com.ixvevel.timesnews.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class LanguageAndPublicationModel extends BusinessObject {
    private String appVersion;
    private ArrayList<PublicationModel> languagesPublicationModels;

    private static final long serialVersionUID = 1L;

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public ArrayList<PublicationModel> getLanguagesPublicationModels() {
        return languagesPublicationModels;
    }

    public void setLanguagesPublicationModels(ArrayList<PublicationModel> languagesPublicationModels) {
        this.languagesPublicationModels = languagesPublicationModels;
    }
}
