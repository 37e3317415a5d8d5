// Stand-in for com.ixvevel.np.queue.RequestQueue, the news-app framework's request queue (a
// Volley-like stack, not in the first commit): a(request) runs the request over HTTP on a worker
// thread and hands the parsed answer, or the failure (also any status outside 2xx), to the
// request's listeners on the main thread.
package com.ixvevel.np.queue;

import android.os.Handler;
import android.os.Looper;

import com.ixvevel.np.network.http.request.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RequestQueue");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void a(final Request<?> request) {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
    }

    private <T> void perform(final Request<T> request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            try {
                connection.setRequestMethod(request.getMethod() == 1 ? "POST" : "GET");
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP " + status + " for " + request.getUrl());
                }
                final T response = request.parse(readAll(connection.getInputStream()));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.getListener().onResponse(response);
                    }
                });
            } finally {
                connection.disconnect();
            }
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    request.getErrorListener().onErrorResponse(e);
                }
            });
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
