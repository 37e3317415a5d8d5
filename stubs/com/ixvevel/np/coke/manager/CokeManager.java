// Stand-in for the news-app framework's Coke analytics manager (analytics upload is an outside
// service, not rebuilt here): it hands out new events.
package com.ixvevel.np.coke.manager;

import com.ixvevel.np.coke.event.CokeEvent;

public class CokeManager {

    private static final CokeManager INSTANCE = new CokeManager();

    public static CokeManager getInstance() {
        return INSTANCE;
    }

    public CokeEvent newEvent() {
        return new CokeEvent();
    }
}
