// Stand-in for the news-app framework's HTTP answer (a Volley-like stack, not in the first commit):
// the parsed result and the status and body as received.
package com.ixvevel.np.http.client.request;

public class Response {

    public final Object result;
    public final NetworkResponse networkResponse;

    public Response(Object result, NetworkResponse networkResponse) {
        this.result = result;
        this.networkResponse = networkResponse;
    }
}
