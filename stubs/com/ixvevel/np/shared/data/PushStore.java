// Stand-in for the news-app framework's store of pushes kept for later (not in the first commit):
// one per application, it keeps the pushes in order in stored.
package com.ixvevel.np.shared.data;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushStore {

    private static final Map<Context, PushStore> INSTANCES = new WeakHashMap<>();

    public final List<JSONObject> stored = new CopyOnWriteArrayList<>();

    public static synchronized PushStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        PushStore store = INSTANCES.get(app);
        if (store == null) {
            store = new PushStore();
            INSTANCES.put(app, store);
        }
        return store;
    }

    public void store(JSONObject push) {
        stored.add(push);
    }
}
