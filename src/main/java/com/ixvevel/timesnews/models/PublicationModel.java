/*
 * Represents one language: its code, native and English names, icon, two selection flags, and the
 * list of publications offered in it. The list can be replaced whole with setAppList or grown one
 * entry at a time with addAppList, which creates it on first use.
 */
package com.ixvevel.timesnews.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class PublicationModel extends BusinessObject {
    private String languageCode;
    private String languageName;
    private String langIcon;
    /**
     * isChecked and isAllChecked are independent flags. Nothing here keeps them consistent with
     * each other or with the publication list.
     */
    private boolean isChecked;
    private boolean isAllChecked;
    private String languageNameEng;

    private ArrayList<PublicationDetailModel> appList;

    private static final long serialVersionUID = 1L;

    public String getLangIcon() {
        return langIcon;
    }


    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public ArrayList<PublicationDetailModel> getAppList() {
        return appList;
    }

    public void setAppList(ArrayList<PublicationDetailModel> appList) {
        this.appList = appList;
    }

    public void addAppList(PublicationDetailModel publicationList) {
        // Creates the list when it is null, so adding works before any setAppList call or after
        // setAppList(null). Entries are appended without checking for duplicates.
        if (appList == null) {
            appList = new ArrayList<>();
        }
        appList.add(publicationList);
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }


    public boolean isAllChecked() {
        return isAllChecked;
    }

    public void setIsAllChecked(boolean allChecked) {
        isAllChecked = allChecked;
    }

    public String getLanguageNameEng() {
        return languageNameEng;
    }

    public void setLanguageNameEng(String languageNameEng) {
        this.languageNameEng = languageNameEng;
    }
}
