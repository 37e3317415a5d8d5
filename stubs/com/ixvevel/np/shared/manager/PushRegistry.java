// Stand-in for com.ixvevel.np.shared.manager.PushRegistry, the news-app framework's push registry
// (push delivery is an outside service, not rebuilt here). a(context) is the application's registry:
// a(listener) registers, b(listener) unregisters, d(push) submits a push, which is handed back to the
// registered listeners on the main thread as a one-element array, and b(push) cancels a submitted
// push that was not handed back yet.
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvevel.np.core.push.PushListener;
import com.ixvevel.np.core.push.PushResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushRegistry {

    private static final Map<Context, Registry> INSTANCES = new WeakHashMap<>();

    public static synchronized Registry a(Context context) {
        Context app = context.getApplicationContext();
        Registry registry = INSTANCES.get(app);
        if (registry == null) {
            registry = new Registry();
            INSTANCES.put(app, registry);
        }
        return registry;
    }

    public static class Registry implements PushResponseListener {

        private final List<PushListener> listeners = new CopyOnWriteArrayList<>();
        private final List<JSONObject> pending = new CopyOnWriteArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void a(PushListener listener) {
            listeners.add(listener);
        }

        public void b(PushListener listener) {
            listeners.remove(listener);
        }

        public void b(JSONObject push) {
            pending.remove(push);
        }

        public void d(final JSONObject push) {
            pending.add(push);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!pending.remove(push)) {
                        return;
                    }
                    for (PushListener listener : listeners) {
                        listener.onPushReceived(Registry.this, new JSONArray().put(push));
                    }
                }
            });
        }
    }
}
