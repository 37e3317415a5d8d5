/*
 * Builds and starts one native ad load through the Google Mobile Ads AdLoader for a slot and
 * ad-unit key. The item type picks the format listener. A content-ad or app-install listener gets
 * this adapter, the slot, the caller's item listener and the params, and a shared AdLoadListener
 * receives load events. Native options set image orientation and whether images come back as URLs.
 * A PublisherAdRequest then carries targeting fields copied from the params, and loadAd sends it.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ixvevel.colombia.android.internal.DeviceInfo;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ColombiaAdManager.DFP_ITEM_TYPE;
import com.ixvevel.colombia.android.service.ItemListener;

@SuppressWarnings("deprecation")
class GoogleAdsAdapter extends  AdsAdapter {

	public GoogleAdsAdapter() {
	}

	@Override
	public void requestAd(AdRequestParams adItem, String slot, String key, ItemListener aditemListener, DFP_ITEM_TYPE itemType) {
		final AdLoader adLoader;
		AdLoader.Builder builder = new AdLoader.Builder(DeviceInfo.getContext(),key);
		// Only CONTENT and APP register a format listener; for any other item type neither branch
		// adds one.
		if(itemType == DFP_ITEM_TYPE.CONTENT){
			builder.forContentAd(new ContentAdListener(this, slot, aditemListener, adItem));
		}
		if(itemType == DFP_ITEM_TYPE.APP){
			builder.forAppInstallAd(new AppInstallAdListener(this, slot, aditemListener, adItem));
		}
		// "p" stands for portrait, anything else is treated as landscape
		int type = NativeAdOptions.ORIENTATION_LANDSCAPE;
		if(DeviceInfo.getOrientation() == "p"){
			type = NativeAdOptions.ORIENTATION_PORTRAIT;
		}

		adLoader = builder.withAdListener(new AdLoadListener(this, aditemListener, adItem))
				.withNativeAdOptions(new NativeAdOptions.Builder()
						// Image orientation follows the device orientation.
						.setImageOrientation(type)
								// Return only image urls unless the image or icon is to be downloaded.
						.setReturnUrlsForImageAssets(!(adItem.downloadImage() || adItem.downloadIcon()))
								// Request a single image asset.
						.setRequestMultipleImages(false)
						.build())
				.build();
		final PublisherAdRequest.Builder publisherAdRequestBuilder = new PublisherAdRequest.Builder();

		if(adItem != null){
			// Each targeting field is copied only when non-null, so unset ones keep the builder's
			// defaults.
			if(adItem.getBirthDay() != null)
				publisherAdRequestBuilder.setBirthday(adItem.getBirthDay());
			if(adItem.getLocation() != null)
				publisherAdRequestBuilder.setLocation(adItem.getLocation());
			if(adItem.getReferer() != null)
				publisherAdRequestBuilder.setContentUrl(adItem.getReferer());

			// Gender is sent as its enum ordinal, so reordering that enum's constants changes the
			// value sent.
			publisherAdRequestBuilder.setGender(adItem.getGender().ordinal());
		}
		// This call only starts the load; results arrive later through the listeners registered on
		// the builder.
		adLoader.loadAd(publisherAdRequestBuilder.build());
	}
}
