/*
 * Handles the Play Store install-referrer broadcast. It URL-decodes the "referrer" extra and
 * passes it to the Apsalar SDK, and also passes the intent to InstallReferralHandler when the
 * appice_enabled resource is true. It then parses the decoded text as a query string and stores
 * its utm_source value in app preferences under "install_referrer". Each hand-off has its own try
 * block, so a failure in one still lets the later steps run.
 */
package com.ixvevel.np.shared.npcoke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apsalar.sdk.ApsalarReceiver;
import com.ixvevel.np.shared.BoolResources;
import com.ixvevel.np.shared.prefs.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import velverix.analytics.handler.InstallReferralHandler;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        handleReferrer(context, intent);
    }

    private void handleReferrer(Context context, Intent intent) {
        // Intents with any other action are ignored. A missing or empty referrer extra is ignored
        // too.
        if (intent!=null && intent.getAction().equals("com.android.vending.INSTALL_REFERRER")){
            String referrer = intent.getStringExtra("referrer");
            if(referrer != null && referrer.length() != 0) {
                String decodedReferrer;
                try {
                    decodedReferrer = URLDecoder.decode(referrer, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // If decoding fails, nothing is handed off or stored.
                    return;
                }
                if(decodedReferrer != null) {
                    try {
                        new ApsalarReceiver().saveCSIReferrer(context, decodedReferrer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(context.getResources().getBoolean(BoolResources.appice_enabled)) {
                        try {
                            // This handler gets the original intent, not the decoded string.
                            new InstallReferralHandler().saveReferrer(context, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    Map<String, String> queryParams =new  HashMap<String, String>();
                    // Expects "key=value" pairs joined by "&"; a pair without a value, or without
                    // "=", is kept with an empty value.
                    String[] paramStrings = decodedReferrer.split("&");
                    for (String param : paramStrings) {
                        String[] paramElements = param.split("=");
                        // Example: "utm_source=google&utm_medium=cpc" gives {utm_source=google,
                        // utm_medium=cpc}. For "a=b=c", only "b" is kept as the value of "a".
                        queryParams.put(paramElements[0], paramElements.length > 1 ? paramElements[1] : "");
                    }
                    // If the referrer has no utm_source pair, get returns null and that null is
                    // what gets saved.
                    saveInstallReferrer(context, queryParams.get("utm_source"));
                } catch (Exception ex) {
                    // a malformed referrer is ignored
                }
            }
        }
    }

    private void saveInstallReferrer(Context context, String utmSource) {
        AppPreferences.getInstance(context).edit().putString("install_referrer", utmSource).apply();
    }
}
