// Stand-in for the news-app framework's JSON array request (a Volley-like stack, not in the first
// commit): the given array is the body (none when null); the answer is a JSON array.
package com.ixvevel.np.http.client.request;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;

public class JsonArrayRequest extends Request {

    private final JSONArray body;

    public JsonArrayRequest(int method, String url, JSONArray body, Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body != null ? body.toString().getBytes(StandardCharsets.UTF_8) : null;
    }

    @Override
    public Object parse(byte[] data) throws Exception {
        return new JSONArray(new String(data, StandardCharsets.UTF_8));
    }
}
