// Stand-in for the Colombia ad SDK's NativeItem (an ad item as the ad service delivers it): holds its id and
// call-to-action text.
package com.ixvevel.colombia.android.service;

public class NativeItem implements Item {
    private final String uid;
    private final String ctaText;

    public NativeItem(String uid, String ctaText) {
        this.uid = uid;
        this.ctaText = ctaText;
    }

    public String getUID() {
        return uid;
    }

    @Override
    public String getCtaText() {
        return ctaText;
    }
}
