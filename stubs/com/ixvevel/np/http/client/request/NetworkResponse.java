// Stand-in for the news-app framework's raw HTTP answer (a Volley-like stack, not in the first
// commit): status code and body.
package com.ixvevel.np.http.client.request;

public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
