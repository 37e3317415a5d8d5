// Stand-in for com.ixvevel.np.coke.manager.BaseCokeService, the newer Coke analytics SDK's sender
// service (analytics upload is an outside service, not rebuilt here). A start command carries event
// payloads (JSON strings, extra CokeBaseSender.EXTRA_EVENTS); a worker thread posts them to the
// collector on the reader's server (ApiConstant.BASE_URL + "/collect/npcoke"), one alone with
// sendEvent, more with sendEvents. When the post fails, the events go back to the AnalyticsManager's
// queue.
package com.ixvevel.np.coke.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenroria.reader.Api.ApiConstant;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class BaseCokeService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "BaseCokeService");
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
        final List<String> events = intent != null ? intent.getStringArrayListExtra(CokeBaseSender.EXTRA_EVENTS) : null;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (events != null && !events.isEmpty()) {
                    String url = ApiConstant.BASE_URL + "/collect/npcoke";
                    boolean sent = events.size() == 1 ? sendEvent(events.get(0), url) : sendEvents(events, url);
                    if (!sent) {
                        AnalyticsManager.getInstance().queue.addAll(events);
                    }
                }
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    protected abstract boolean sendEvent(String payload, String url);

    protected abstract boolean sendEvents(List<String> payload, String url);
}
