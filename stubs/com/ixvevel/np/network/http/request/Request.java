// Stand-in for the news-app framework's HTTP request (a Volley-like stack, not in the first commit):
// method (0 GET, 1 POST) and URL, the listener for the parsed answer and the one for a failure.
// RequestQueue runs it.
package com.ixvevel.np.network.http.request;

public abstract class Request<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    private final int method;
    private final String url;
    private final Listener<T> listener;
    private final ErrorListener errorListener;

    public Request(int method, String url, Listener<T> listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Listener<T> getListener() {
        return listener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    /**
     * The answer's body read into the request's result; throwing makes the request fail.
     */
    public abstract T parse(byte[] body) throws Exception;
}
