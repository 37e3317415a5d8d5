// Stand-in for the news-app framework's Coke event reporter (analytics upload is an outside
// service, not rebuilt here): the events are recorded in reported.
package com.ixvevel.np.shared.npcoke;

import android.content.Context;

import com.ixvevel.np.coke.event.CokeEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CokeEventReporter {

    public static final List<CokeEvent> reported = new CopyOnWriteArrayList<>();

    public static void report(Context context, CokeEvent event) {
        reported.add(event);
    }
}
