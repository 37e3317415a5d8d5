// Stand-in for the news-app framework's AnalyticsUtils (analytics tracking is an outside service,
// not rebuilt here): each event is recorded in tracked as "category/action/label".
package com.ixvevel.np.shared.utils;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsUtils {

    public static final List<String> tracked = new CopyOnWriteArrayList<>();

    public static void trackEvent(Context context, String category, String action, String label, boolean nonInteraction) {
        tracked.add(category + "/" + action + "/" + label);
    }
}
