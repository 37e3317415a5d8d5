// Stand-in for the news-app framework's analytics event (analytics upload is an outside service,
// not rebuilt here): a name, set with c(), and a tag, set with g().
package com.ixvevel.np.coke.event;

public class AnalyticsEvent {

    private String name;
    private String tag;

    public AnalyticsEvent c(String name) {
        this.name = name;
        return this;
    }

    public AnalyticsEvent g(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public String toString() {
        return name + "/" + tag;
    }
}
