// Stand-in for the news-app framework's JSON object request (a Volley-like stack, not in the first
// commit): a POST of the given object (a GET when it is null); the answer is a JSON object.
package com.ixvevel.np.http.client.request;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JsonObjectRequest extends Request {

    private final JSONObject body;

    public JsonObjectRequest(String url, JSONObject body, Listener listener, ErrorListener errorListener) {
        super(body != null ? 1 : 0, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body != null ? body.toString().getBytes(StandardCharsets.UTF_8) : null;
    }

    @Override
    public Object parse(byte[] data) throws Exception {
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }
}
