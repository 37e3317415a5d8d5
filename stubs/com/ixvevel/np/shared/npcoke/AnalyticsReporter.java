// Stand-in for the news-app framework's analytics reporter (analytics upload is an outside service,
// not rebuilt here): the events are recorded in reported.
package com.ixvevel.np.shared.npcoke;

import android.content.Context;

import com.ixvevel.np.coke.event.AnalyticsEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsReporter {

    public static final List<AnalyticsEvent> reported = new CopyOnWriteArrayList<>();

    public static void a(Context context, AnalyticsEvent event) {
        reported.add(event);
    }
}
