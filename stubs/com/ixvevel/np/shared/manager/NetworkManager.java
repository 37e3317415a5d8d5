// Stand-in for com.ixvevel.np.shared.manager.NetworkManager, the news-app framework's runner of
// network work (not in the first commit): a(task) runs the task on its worker thread.
package com.ixvevel.np.shared.manager;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "NetworkManager");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static NetworkManager a(Context context) {
        return INSTANCE;
    }

    public void a(Runnable task) {
        worker.execute(task);
    }
}
