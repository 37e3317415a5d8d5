/*
 * Shows a native product ad inside a FrameLayout that keeps references to child views the caller
 * registers through the setters. The getters hand those same references back, and commit reads
 * them. Calling order matters: register the views, call setItem, then call commit. commit shows
 * the colombia badge, hides the call-to-action view when the ad has no CTA text, and attaches one
 * click listener, and it does this only once per instance.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.internal.Utils.StringUtil;

public final class ColombiaNativeProductAdView extends FrameLayout {
	/**
	 * Set at the end of the first commit. After that, every later commit returns without doing
	 * anything, so the badge and listener are not applied twice.
	 */
	private boolean commitFlag;
	/**
	 * Package-private and null until setItem receives a non-null item; commit reads it without a
	 * null check.
	 */
	Item nativeAd;
	private View headlineView;
	private View bodyView;
	private View imageView;
	private View callToActionView;
	private View iconView;
	private View advertiserView;
	private View attributionTextView;
	private View priceView;
	private View offerTextView;
	private View offerPriceView;
	private ImageView colombiaView;

	@TargetApi(21)
	public ColombiaNativeProductAdView(Context context, AttributeSet attributeset, int defStyleAttr, int defStyleRes) {
		super(context, attributeset, defStyleAttr, defStyleRes);
	}

	public ColombiaNativeProductAdView(Context context, AttributeSet attributeset, int defStyleAttr) {
		super(context, attributeset, defStyleAttr);
	}

	public ColombiaNativeProductAdView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	public ColombiaNativeProductAdView(Context context) {
		super(context);
	}

	public final void setHeadlineView(View view) {
		headlineView = view;
	}

	public final void setBodyView(View view) {
		bodyView = view;
	}

	public final void setCallToActionView(View view) {
		callToActionView = view;
	}

	public final void setAdvertiserView(View view) {
		advertiserView = view;
	}

	public final void setOfferTextView(View view) {
		offerTextView = view;
	}

	public final void setAttributionTextView(View view) {
		attributionTextView = view;
	}

	public final void setPriceView(View view) {
		priceView = view;
	}

	public final void setOfferPriceView(View view) {
		offerPriceView = view;
	}

	public final void setColombiaView(ImageView imageview) {
		colombiaView = imageview;
	}

	public final void setImageView(View view) {
		imageView = view;
	}

	public final void setIconView(View view) {
		iconView = view;
	}

	public final View getOfferPriceView() {
		return offerPriceView;
	}

	public final View getOfferTextView() {
		return offerTextView;
	}

	public final View getPriceView() {
		return priceView;
	}

	public final View getHeadlineView() {
		return headlineView;
	}

	public final View getBodyView() {
		return bodyView;
	}

	public final View getCallToActionView() {
		return callToActionView;
	}

	public final View getAdvertiserView() {
		return advertiserView;
	}

	public final View getImageView() {
		return imageView;
	}

	public final View getIconView() {
		return iconView;
	}

	public final View getAttributionTextView() {
		return attributionTextView;
	}

	public final ImageView getColombiaView() {
		return colombiaView;
	}
	
	/**
	 * A null argument is ignored, so an item that was already stored stays in place.
	 */
	public final void setItem(Item item) {
		if (item != null) {
			nativeAd = item;
		}
	}

	/**
	 * setItem must have stored an item first, because getCtaText is called on nativeAd directly.
	 * Views set after the first commit are not styled or wired.
	 */
	public final void commit() {
		if (!commitFlag) {
			if (getColombiaView() != null) {
				getColombiaView().setBackgroundResource(R.drawable.colombia);
				getColombiaView().setVisibility(View.VISIBLE);
			}
			// hide the call-to-action view when the ad has no CTA text
			if (StringUtil.isEmpty(nativeAd.getCtaText()) && getCallToActionView() != null) {
				// GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
				getCallToActionView().setVisibility(View.GONE);
			}
			// A single listener built around this view serves both the container and the
			// call-to-action view, so a click on either reaches the same handler.
			AdClickListener adclicklistener = new AdClickListener(this);
			setOnClickListener(adclicklistener);
			if (getCallToActionView() != null) {
				getCallToActionView().setOnClickListener(adclicklistener);
			}
			commitFlag = true;
		}
	}
}
