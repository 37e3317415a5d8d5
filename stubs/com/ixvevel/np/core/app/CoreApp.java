// Stand-in for com.ixvevel.np.core.app.CoreApp, the news-app framework's app core (not in the first
// commit): getComponents().getQueue(name) is the request queue of that name, made on first use.
package com.ixvevel.np.core.app;

import android.content.Context;

import com.ixvevel.np.network.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class CoreApp {

    private static final CoreApp INSTANCE = new CoreApp();

    private final Components components = new Components();

    public static CoreApp getInstance(Context context) {
        return INSTANCE;
    }

    public Components getComponents() {
        return components;
    }

    public static class Components {

        private final Map<String, RequestManager> queues = new HashMap<>();

        public synchronized RequestManager getQueue(String name) {
            RequestManager queue = queues.get(name);
            if (queue == null) {
                queue = new RequestManager();
                queues.put(name, queue);
            }
            return queue;
        }
    }
}
