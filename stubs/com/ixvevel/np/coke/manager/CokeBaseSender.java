// Stand-in for com.ixvevel.np.coke.manager.CokeBaseSender, the Coke analytics SDK's sender service
// (analytics upload is an outside service, not rebuilt here). A start command carries event payloads
// (JSON strings, extra EXTRA_EVENTS); a worker thread posts them to the collector on the reader's
// server (ApiConstant.BASE_URL + "/collect/coke"), one alone with sendJson, more with sendJsonBatch.
// When the post fails, the events go back to the AnalyticsManager's queue.
package com.ixvevel.np.coke.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenroria.reader.Api.ApiConstant;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class CokeBaseSender extends Service {

    public static final String EXTRA_EVENTS = "events";

    protected boolean gzipEnabled;

    /** The collector stream the events are posted to. */
    String collectorStream = "coke";

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "CokeBaseSender");
            thread.setDaemon(true);
            return thread;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final List<String> events = intent != null ? intent.getStringArrayListExtra(EXTRA_EVENTS) : null;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (events != null && !events.isEmpty()) {
                    String url = ApiConstant.BASE_URL + "/collect/" + collectorStream;
                    boolean sent = events.size() == 1 ? sendJson(events.get(0), url) : sendJsonBatch(events, url);
                    if (!sent) {
                        AnalyticsManager.getInstance().queue.addAll(events);
                    }
                }
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    protected abstract boolean sendJson(String payLoad, String url);

    protected abstract boolean sendJsonBatch(List<String> payLoads, String url);
}
