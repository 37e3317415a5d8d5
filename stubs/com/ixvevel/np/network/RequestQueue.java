// Stand-in for com.ixvevel.np.network.RequestQueue, the news-app framework's request queue (a
// Volley-like stack, not in the first commit): add(request) runs the request over HTTP on a worker
// thread and hands the answer (parsed result and status), or the failure (also any status outside
// 2xx), to the request's listeners on the main thread.
package com.ixvevel.np.network;

import android.os.Handler;
import android.os.Looper;

import com.ixvevel.np.http.client.request.NetworkResponse;
import com.ixvevel.np.http.client.request.Request;
import com.ixvevel.np.http.client.request.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    public void add(final Request request) {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
    }

    private void perform(final Request request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            try {
                connection.setRequestMethod(request.getMethod() == 1 ? "POST" : "GET");
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP " + status + " for " + request.getUrl());
                }
                byte[] data;
                try (InputStream in = connection.getInputStream()) {
                    data = in.readAllBytes();
                }
                final Response response = new Response(request.parse(data), new NetworkResponse(status, data));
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
}
