/*
 * Callbacks for an ad request, giving either the loaded item response or the failure.
 */
package com.ixvevel.colombia.android.service;

public interface ItemListener {
    public void onItemLoaded(ColombiaAdRequest request, ItemResponse response);

    public void onItemRequestFailed(ColombiaAdRequest request, Exception exceptionType);
}
