// Stand-in for com.apsalar.sdk.ApsalarReceiver, the Apsalar attribution SDK's referrer receiver (an
// analytics SDK not served here): the referrers it is given are recorded in saved.
package com.apsalar.sdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApsalarReceiver {

    public static final List<String> saved = new CopyOnWriteArrayList<>();

    public void saveCSIReferrer(Context context, String referrer) {
        saved.add(referrer);
    }
}
