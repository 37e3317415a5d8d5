// Stand-in for com.ixvevel.np.core.config.AppConfig, the news-app framework's app configuration (not
// in the first commit). c(context) is the configuration; c() its request queues, one per tag
// (a(tag)); b() the server addresses, on the reader's base URL (ApiConstant.BASE_URL).
package com.ixvevel.np.core.config;

import android.content.Context;

import com.fenroria.reader.Api.ApiConstant;
import com.ixvevel.np.data.model.source.ConfigSource;
import com.ixvevel.np.queue.RequestQueue;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private final Queues queues = new Queues();

    public static AppConfig c(Context context) {
        return INSTANCE;
    }

    public Queues c() {
        return queues;
    }

    public ConfigSource b() {
        return new ConfigSource(ApiConstant.BASE_URL);
    }

    public static class Queues {

        private final Map<String, RequestQueue> byTag = new HashMap<>();

        public synchronized RequestQueue a(String tag) {
            RequestQueue queue = byTag.get(tag);
            if (queue == null) {
                queue = new RequestQueue();
                byTag.put(tag, queue);
            }
            return queue;
        }
    }
}
