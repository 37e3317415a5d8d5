/*
 * Shows a native content ad inside a FrameLayout, either by drawing the item itself or by handing
 * it to a Google Mobile Ads NativeContentAdView. setItem wraps a NativeContentAd third-party ad in
 * a mediator view built on first use. commit then passes the registered asset views to that
 * mediator and moves this view's children into it. Otherwise commit shows the colombia badge,
 * hides an empty call-to-action, and adds a click listener only when the item's returnItemUrl is
 * false. The asset setters and setItem must be called before commit.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.internal.Utils.StringUtil;

public final class ColombiaNativeContentAdView extends FrameLayout {

    /**
     * These constructor arguments are kept so the mediator is built to match this view, and
     * context and attrs are cleared once it exists.
     */
    private AttributeSet attrs;
    private int defStyleAttr;
    private int defStyleRes;
    private Context context;
    private View bodyView;
    private View advertiserView;
    private View attributionTextView;
    private View ctaView;
    private View headlineView;
    private View imageView;
    private View logoView;
    /**
     * Item from the last setItem call; it is null until then, and commit reads it without a check.
     */
    Item nativeAd;
    private ImageView colombiaView;
    /**
     * Only the third-party branch of commit sets this, and the own-rendering branch leaves it
     * false.
     */
    private boolean commitFlag;

    /**
     * Set on the first setItem whose item carries a NativeContentAd; while it is null, commit
     * takes the own-rendering branch.
     */
    private ViewGroup mediatorView;

    @TargetApi(21)
    public ColombiaNativeContentAdView(Context context, AttributeSet attrs,
                                       int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    public ColombiaNativeContentAdView(Context context, AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
    }

    public ColombiaNativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
    }

    public ColombiaNativeContentAdView(Context context) {
        super(context);
        this.context = context;
    }

    public final void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public final void setImageView(View imageView) {
        this.imageView = imageView;
    }

    public final void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public final void setCallToActionView(View ctaView) {
        this.ctaView = ctaView;
    }

    public final void setLogoView(View logoView) {
        this.logoView = logoView;
    }

    public final void setAdvertiserView(View advertiserView) {
        this.advertiserView = advertiserView;
    }

    public final void setAttributionTextView(View attributionTextView) {
        this.attributionTextView = attributionTextView;
    }

    public final void setColombiaView(ImageView colombiaView) {
        this.colombiaView = colombiaView;
    }

    public final View getHeadlineView() {
        return this.headlineView;
    }

    public final View getBodyView() {
        return this.bodyView;
    }

    public final View getCallToActionView() {
        return this.ctaView;
    }

    public final View getAdvertiserView() {
        return this.advertiserView;
    }

    public final View getImageView() {
        return this.imageView;
    }

    public final View getLogoView() {
        return this.logoView;
    }

    public final View getAttributionTextView() {
        return this.attributionTextView;
    }

    public final View getColombiaView() {
        return this.colombiaView;
    }

    /**
     * Null items are ignored, keeping the earlier item.
     */
    public final void setItem(Item item) {
        if (item != null) {
            this.nativeAd = item;
            fillThirdPartyView();
        }
    }

    private void fillThirdPartyView() {
        // Only a NativeContentAd gets a mediator; any other third-party ad type leaves
        // mediatorView null.
        if (nativeAd.thirdPartyAd() != null
                && nativeAd.thirdPartyAd() instanceof NativeContentAd) {
            if (this.mediatorView == null) {
                // The constructor follows the stored arguments: a view built with attrs and
                // defStyleAttr 0 gets NativeContentAdView(context, attrs), while a positive
                // defStyleAttr and defStyleRes select the four-argument form.
                if (this.context != null && this.attrs == null)
                    this.mediatorView = new NativeContentAdView(this.context);
                else if (this.context != null && this.attrs != null
                        && this.defStyleAttr == 0)
                    this.mediatorView = new NativeContentAdView(this.context,
                            this.attrs);
                else if (this.context != null && this.attrs != null
                        && this.defStyleAttr > 0 && this.defStyleRes == 0)
                    this.mediatorView = new NativeContentAdView(this.context,
                            this.attrs, this.defStyleAttr);
                else if (this.context != null && this.attrs != null
                        && this.defStyleAttr > 0 && this.defStyleRes > 0)
                    this.mediatorView = new NativeContentAdView(this.context,
                            this.attrs, this.defStyleAttr, this.defStyleRes);
                else
                    this.mediatorView = new NativeContentAdView(this.context);
            }
            // These are needed only to build the mediator, so they are released once it exists.
            this.context = null;
            this.attrs = null;
            ((NativeContentAdView) this.mediatorView)
                    .setNativeAd((NativeContentAd) (nativeAd.thirdPartyAd()));
        }
    }

    /**
     * Requires an earlier setItem with a non-null item, because nativeAd is read on both branches.
     * The asset views must be registered before this call, because they are handed to the
     * third-party view here. A repeat commit leaves a committed third-party ad as it is.
     */
    public final void commit() {
        if (!commitFlag && nativeAd.thirdPartyAd() != null && this.mediatorView != null) {
            ((NativeContentAdView) this.mediatorView).setAdvertiserView(getAdvertiserView());
            ((NativeContentAdView) this.mediatorView).setLogoView(getLogoView());
            ((NativeContentAdView) this.mediatorView).setBodyView(getBodyView());
            ((NativeContentAdView) this.mediatorView).setImageView(getImageView());
            ((NativeContentAdView) this.mediatorView).setHeadlineView(getHeadlineView());
            ((NativeContentAdView) this.mediatorView).setCallToActionView(getCallToActionView());
            // Move the laid-out children into the third-party ad view.
            while (this.getChildCount() > 0) {
                // Removing index 0 each time shifts the next child down, which keeps the original
                // child order in the mediator.
                View childAt = this.getChildAt(0);
                this.removeViewAt(0);
                // Children keep their existing visibility; only the mediator is made visible.
                this.mediatorView.addView(childAt);
                this.mediatorView.setVisibility(View.VISIBLE);
            }

            // The container is left holding just the mediator, which wraps the former children.
            this.removeAllViews();
            this.addView(this.mediatorView);
            this.bringChildToFront(this.mediatorView);
            this.setVisibility(View.VISIBLE);
            // The colombia badge belongs to the own-rendering branch, so it is hidden here.
            if (getColombiaView() != null)
                getColombiaView().setVisibility(View.GONE);
            commitFlag = true;
        } else if (nativeAd.thirdPartyAd() == null || this.mediatorView == null) {
            // This branch runs again on every commit for items without a mediator, because it
            // neither checks nor sets commitFlag.
            if (getColombiaView() != null) {
                getColombiaView().setBackgroundResource(
                        R.drawable.colombia);
                getColombiaView().setVisibility(View.VISIBLE);
            }
            // The call-to-action is hidden when the item has no text for it.
            if (StringUtil.isEmpty(nativeAd.getCtaText())
                    && this.getCallToActionView() != null)
                this.getCallToActionView().setVisibility(View.GONE);

            // When returnItemUrl is true, no click listener is set on this view or on the
            // call-to-action here.
            if (!nativeAd.returnItemUrl()) {
                ContentAdClickListener listener = new ContentAdClickListener(
                        this);
                this.setOnClickListener(listener);
                if (getCallToActionView() != null)
                    getCallToActionView().setOnClickListener(listener);

            }

        }
    }

}
