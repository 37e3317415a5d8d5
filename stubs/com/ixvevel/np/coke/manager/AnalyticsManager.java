// Stand-in for the news-app framework's analytics manager (analytics upload is an outside service,
// not rebuilt here): a() is the manager, c() a new event. Under its other names (getInstance() and
// the rest, as ConnectivityReceiver calls them) it keeps the events waiting for the network, as JSON
// payloads, in queue; onNetworkAvailable hands them all to the Coke sender service
// (CokeRequestService, extra CokeBaseSender.EXTRA_EVENTS) and empties the queue.
package com.ixvevel.np.coke.manager;

import android.content.Context;
import android.content.Intent;

import com.ixvevel.np.coke.event.AnalyticsEvent;
import com.ixvevel.np.coke.service.CokeRequestService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsManager {

    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public final List<String> queue = new CopyOnWriteArrayList<>();

    private Context context;

    public static AnalyticsManager a() {
        return INSTANCE;
    }

    public AnalyticsEvent c() {
        return new AnalyticsEvent();
    }

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The network state now; null before init.
     */
    public CokeNetworkInfo getNetworkInfo() {
        return context != null ? new CokeNetworkInfo(context) : null;
    }

    public void onNetworkAvailable(Context context) {
        ArrayList<String> events = new ArrayList<>(queue);
        if (events.isEmpty()) {
            return;
        }
        queue.removeAll(events);
        context.startService(new Intent(context, CokeRequestService.class)
                .putStringArrayListExtra(CokeBaseSender.EXTRA_EVENTS, events));
    }
}
