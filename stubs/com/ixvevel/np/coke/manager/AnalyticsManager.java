// Stand-in for the news-app framework's analytics manager (analytics upload is an outside service,
// not rebuilt here): a() is the manager, c() a new event.
package com.ixvevel.np.coke.manager;

import com.ixvevel.np.coke.event.AnalyticsEvent;

public class AnalyticsManager {

    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager a() {
        return INSTANCE;
    }

    public AnalyticsEvent c() {
        return new AnalyticsEvent();
    }
}
