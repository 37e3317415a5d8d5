/*
 * Keeps two independent in-memory records keyed by request code: ItemResponse objects stored by
 * putAd and a set of codes added by putReqCode. isExist checks only the set, so putAd alone never
 * makes it true.
 */
package com.ixvevel.colombia.android.utils;

import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdUtil {
    private Map<String, ItemResponse> adMap = new HashMap<String, ItemResponse>();
    private Set<String> reqCodes = new HashSet<String>();
    
    public ItemResponse getAd(String reqCode) {
        return adMap.get(reqCode);
    }
    
    public void putAd(String reqCode, ItemResponse item) {
        adMap.put(reqCode, item);
    }
    
    public void putReqCode(String reqCode) {
        reqCodes.add(reqCode);
    }
    
    public boolean isExist(String reqCode) {
        return reqCodes.contains(reqCode);
    }
}
