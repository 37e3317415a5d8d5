// Stand-in for com.ixvevel.np.http.client.request.Request, the news-app framework's HTTP request (a
// Volley-like stack, not in the first commit): method (0 GET, 1 POST), URL, body, and the listeners
// for the answer (a Response: the parsed result and the status) and for a failure. RequestManager
// runs it.
package com.ixvevel.np.http.client.request;

public abstract class Request {

    public interface Listener {
        void onResponse(Response response);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    private final int method;
    private final String url;
    private final Listener listener;
    private final ErrorListener errorListener;
    private boolean shouldCache = true;

    public Request(int method, String url, Listener listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * There is no response cache here: the choice is only kept.
     */
    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Listener getListener() {
        return listener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    /**
     * The bytes to send; null sends no body.
     */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * The answer's body read into the response's result; throwing makes the request fail.
     */
    public abstract Object parse(byte[] data) throws Exception;
}
