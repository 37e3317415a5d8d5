// Stand-in for the Colombia ad SDK's internal ScriptUrlProvider (provider of the ad script's URL).
// The SDK is an outside ad service and is not rebuilt here; no ad script is served, so the URL is empty.
package com.ixvevel.colombia.android.internal;

public final class ScriptUrlProvider {

    public static void initialize() {
    }

    public static String getScriptUrl() {
        return "";
    }
}
