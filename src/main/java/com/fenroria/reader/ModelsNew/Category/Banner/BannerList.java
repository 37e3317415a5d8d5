package com.fenroria.reader.ModelsNew.Category.Banner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the banner list call; banners is null when the key is missing.
 */
public class BannerList {

    @SerializedName("banners")
    private List<Banner> banners;

    /**
     * A primitive boolean, so a reply without this key reads as false.
     */
    @SerializedName("hasActiveBanners")
    private boolean hasActiveBanners;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public boolean isHasActiveBanners() {
        return hasActiveBanners;
    }

    public void setHasActiveBanners(boolean hasActiveBanners) {
        this.hasActiveBanners = hasActiveBanners;
    }

    /**
     * One promo banner: image URL, the URL opened on tap (may be null) and its title.
     */
    public static class Banner {

        /**
         * Each key maps by SerializedName; a missing key leaves its field null, so bannerUrl and
         * bannerTitle need the same null check as actionUrl.
         */
        @SerializedName("bannerUrl")
        private String bannerUrl;

        @SerializedName("actionUrl")
        private String actionUrl;

        @SerializedName("bannerTitle")
        private String bannerTitle;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }
    }
}
