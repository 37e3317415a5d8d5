// Stand-in for the Colombia ad SDK's TrackingManager, which fires tracking URLs at the ad service's hosts.
// The ad service is not rebuilt and its hosts are not contacted: the URLs are recorded in trackedUrls.
package com.ixvevel.colombia.android.network;

import com.ixvevel.colombia.android.internal.Log;

import java.util.ArrayList;
import java.util.List;

public final class TrackingManager {
    public static final List<String> trackedUrls = new ArrayList<>();

    public static void trackUrls(List<String> urls, int retries, String logMsg) {
        trackedUrls.addAll(urls);
        Log.debug("[Colombia]-aos:3.0.26", logMsg);
    }
}
