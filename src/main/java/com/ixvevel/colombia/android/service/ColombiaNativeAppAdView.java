/*
 * Shows a native app-install ad inside a FrameLayout, either by drawing the item itself or by
 * handing it to a Google Mobile Ads NativeAppInstallAdView. Callers register their asset views
 * through the setters and call setItem, and both must happen before commit. setItem wraps a
 * NativeAppInstallAd third-party ad in a mediator view that is built on first use. commit then
 * gives the registered assets to that mediator and moves this view's children into it. Items
 * without such an ad instead show the colombia badge, hide asset views whose data is missing and
 * get a click listener.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.internal.Utils.StringUtil;

public final class ColombiaNativeAppAdView extends FrameLayout {
    private View headlineView;
    private View imageView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View storeView;
    private View priceView;
    private View rating;
    private View reviews;
    private View attributionTextView;
    private ImageView colombiaView;
    /**
     * Item from the last setItem call; it stays null until then, and commit reads it without a
     * null check.
     */
    Item nativeAd;
    /**
     * Set once commit has run, so the third-party branch cannot move the children into the
     * mediator a second time.
     */
    private boolean commitFlag;

    /**
     * The constructor arguments are kept so the mediator can be built with the same attributes and
     * styles as this view.
     */
    private AttributeSet attrs;
    private int defStyleAttr;
    private int defStyleRes;
    private Context context;

    /**
     * NativeAppInstallAdView built on first use; it stays null unless a set item carries a
     * NativeAppInstallAd, and a null value sends commit to the own-rendering branch.
     */
    private ViewGroup mediatorView;

    @TargetApi(21)
    public ColombiaNativeAppAdView(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    public ColombiaNativeAppAdView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
    }

    public ColombiaNativeAppAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
    }

    public ColombiaNativeAppAdView(Context context) {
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

    public final void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public final void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public final void setStoreView(View storeView) {
        this.storeView = storeView;
    }

    public final void setPriceView(View priceView) {
        this.priceView = priceView;
    }

    public final void setRating(View rating) {
        this.rating = rating;
    }

    public final void setReviews(View reviews) {
        this.reviews = reviews;
    }

    public final void setAttributionTextView(View attributionTextView) {
        this.attributionTextView = attributionTextView;
    }

    public final void setColombiaView(ImageView colombiaView) {
        this.colombiaView = colombiaView;
    }

    public final View getPriceView() {
        return this.priceView;
    }

    public final View getRating() {
        return this.rating;
    }

    public final View getReviews() {
        return this.reviews;
    }

    public final View getHeadlineView() {
        return this.headlineView;
    }

    public final View getBodyView() {
        return this.bodyView;
    }

    public final View getCallToActionView() {
        return this.callToActionView;
    }

    public final View getStoreView() {
        return this.storeView;
    }

    public final View getImageView() {
        return this.imageView;
    }

    public final View getIconView() {
        return this.iconView;
    }

    public final View getAttributionTextView() {
        return this.attributionTextView;
    }

    public final ImageView getColombiaView() {
        return this.colombiaView;
    }

    /**
     * A null item is ignored, leaving any earlier item and mediator in place.
     */
    public final void setItem(Item item) {
        if (item != null) {
            this.nativeAd = item;
            fillThirdPartyView();
        }

    }

    private void fillThirdPartyView() {
        // A third-party ad of any other type leaves mediatorView null, so commit falls back to the
        // own-rendering branch.
        if (nativeAd.thirdPartyAd() != null
                && nativeAd.thirdPartyAd() instanceof NativeAppInstallAd) {
            // The mediator is built once and reused by later setItem calls, which only change the
            // ad it shows.
            if (this.mediatorView == null) {
                // Picks the NativeAppInstallAdView constructor that matches the one used here: a
                // view inflated through (context, attrs) has defStyleAttr 0 and gets the
                // two-argument form, while defStyleAttr 5 with defStyleRes 0 gets the
                // three-argument form; negative style values fall through to the last branch.
                if (this.context != null && this.attrs == null)
                    this.mediatorView = new NativeAppInstallAdView(
                            this.context);
                else if (this.context != null && this.attrs != null
                        && this.defStyleAttr == 0)
                    this.mediatorView = new NativeAppInstallAdView(
                            this.context, this.attrs);
                else if (this.context != null && this.attrs != null
                        && this.defStyleAttr > 0 && this.defStyleRes == 0)
                    this.mediatorView = new NativeAppInstallAdView(
                            this.context, this.attrs, this.defStyleAttr);
                else if (this.context != null && this.attrs != null
                        && this.defStyleAttr > 0 && this.defStyleRes > 0)
                    this.mediatorView = new NativeAppInstallAdView(
                            this.context, this.attrs, this.defStyleAttr,
                            this.defStyleRes);
                else
                    this.mediatorView = new NativeAppInstallAdView(
                            this.context);
            }
            // Context and attrs are only needed to build the mediator, so they are dropped once it
            // exists.
            this.context = null;
            this.attrs = null;
            ((NativeAppInstallAdView) this.mediatorView)
                    .setNativeAd((NativeAd) (nativeAd.thirdPartyAd()));
        }
    }

    /**
     * Requires an earlier setItem with a non-null item, because nativeAd is read on both branches.
     * The third-party branch runs at most once: commitFlag stops children being moved a second
     * time, and a repeat commit leaves the third-party ad as it is.
     */
    public final void commit() {
        if (!commitFlag && nativeAd.thirdPartyAd() != null && this.mediatorView != null) {
            ((NativeAppInstallAdView) this.mediatorView)
                    .setHeadlineView(getHeadlineView());
            ((NativeAppInstallAdView) this.mediatorView)
                    .setImageView(getImageView());
            ((NativeAppInstallAdView) this.mediatorView)
                    .setBodyView(getBodyView());
            ((NativeAppInstallAdView) this.mediatorView)
                    .setCallToActionView(getCallToActionView());
            ((NativeAppInstallAdView) this.mediatorView)
                    .setIconView(getIconView());
            ((NativeAppInstallAdView) this.mediatorView)
                    .setStoreView(getStoreView());
            ((NativeAppInstallAdView) this.mediatorView)
                    .setPriceView(getPriceView());
            ((NativeAppInstallAdView) this.mediatorView)
                    .setStarRatingView(getRating());

            // Move the laid-out children into the third-party ad view.
            while (this.getChildCount() > 0) {
                // Taking index 0 each time works because every removal shifts the next child down,
                // so the children keep their order inside the mediator.
                View childAt = this.getChildAt(0);
                this.removeViewAt(0);
                // Moved children are made visible even if the layout had hidden them.
                childAt.setVisibility(View.VISIBLE);
                this.mediatorView.addView(childAt);
                this.mediatorView.setVisibility(View.VISIBLE);
            }

            // After this the container has one child, the mediator, which now holds the former
            // children.
            this.removeAllViews();
            this.addView(this.mediatorView);
            this.bringChildToFront(this.mediatorView);
            this.setVisibility(View.VISIBLE);
            // The colombia badge is only shown on the own-rendering branch, so it is hidden here.
            if (getColombiaView() != null)
                getColombiaView().setVisibility(View.GONE);

            // Reads the star rating view back from the mediator, which is the view registered
            // through setRating just above.
            if (nativeAd.getStarRating() == null
                    && ((NativeAppInstallAdView) this.mediatorView)
                    .getStarRatingView() != null)
                ((NativeAppInstallAdView) this.mediatorView)
                        .getStarRatingView().setVisibility(View.GONE);

            // Reviews are hidden when the item has no review count.
            if (nativeAd.getReviewsCount() == null && getReviews() != null)
                getReviews().setVisibility(View.GONE);

            commitFlag = true;
        } else if (nativeAd.thirdPartyAd() == null || this.mediatorView == null) {
            // Path for items not shown through the third-party view.
            if (getColombiaView() != null) {
                // The own-rendering branch neither checks commitFlag nor depends on it, so every
                // commit repeats these steps.
                getColombiaView().setBackgroundResource(
                        R.drawable.colombia);
                getColombiaView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getReviewsCount() == null && getReviews() != null)
                getReviews().setVisibility(View.GONE);

            // Each optional view is hidden only when it is registered and the item has no data for
            // it.
            if (nativeAd.getStarRating() == null && getRating() != null)
                getRating().setVisibility(View.GONE);

            // A call-to-action with no text is hidden, but a registered one still gets the
            // listener below.
            if (StringUtil.isEmpty(nativeAd.getCtaText())
                    && getCallToActionView() != null)
                getCallToActionView().setVisibility(View.GONE);

            // A new listener is built on each commit, and one instance serves both this whole view
            // and the call-to-action view.
            AppInstallClickListener listener = new AppInstallClickListener(
                    this);
            this.setOnClickListener(listener);
            if (getCallToActionView() != null)
                getCallToActionView().setOnClickListener(listener);
            commitFlag = true;

        }
    }

}
