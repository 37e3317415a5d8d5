// Stand-in for com.ixvevel.np.queue.RequestQueue, the news-app framework's request queue (a
// Volley-like stack, not in the first commit): a(request) hands the request on to the
// com.ixvevel.np.network.RequestQueue stand-in, which runs it over HTTP on a worker thread; the
// parsed answer, or the failure (also any status outside 2xx), reaches the request's listeners on
// the main thread.
package com.ixvevel.np.queue;

import com.ixvevel.np.http.client.request.Response;
import com.ixvevel.np.network.http.request.Request;

public class RequestQueue {

    private final com.ixvevel.np.network.RequestQueue http = new com.ixvevel.np.network.RequestQueue();

    public void a(final Request<?> request) {
        http.add(asHttpRequest(request));
    }

    private static <T> com.ixvevel.np.http.client.request.Request asHttpRequest(final Request<T> request) {
        return new com.ixvevel.np.http.client.request.Request(request.getMethod(), request.getUrl(), new com.ixvevel.np.http.client.request.Request.Listener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Response response) {
                request.getListener().onResponse((T) response.result);
            }
        }, new com.ixvevel.np.http.client.request.Request.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                request.getErrorListener().onErrorResponse(error);
            }
        }) {
            @Override
            public Object parse(byte[] data) throws Exception {
                return request.parse(data);
            }
        };
    }
}
