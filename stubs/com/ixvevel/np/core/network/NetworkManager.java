// Stand-in for com.ixvevel.np.core.network.NetworkManager, the news-app framework's network access
// (not in the first commit): getNetwork().getQueue(name) is the request queue of that name, made on
// first use.
package com.ixvevel.np.core.network;

import android.content.Context;

import com.ixvevel.np.network.RequestQueue;

import java.util.HashMap;
import java.util.Map;

public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    private final Network network = new Network();

    public static NetworkManager getInstance(Context context) {
        return INSTANCE;
    }

    public Network getNetwork() {
        return network;
    }

    public static class Network {

        private final Map<String, RequestQueue> queues = new HashMap<>();

        public synchronized RequestQueue getQueue(String name) {
            RequestQueue queue = queues.get(name);
            if (queue == null) {
                queue = new RequestQueue();
                queues.put(name, queue);
            }
            return queue;
        }
    }
}
