// Stand-in for the news-app framework's JSON request (a Volley-like stack, not in the first commit):
// the answer is a JSON object.
package com.ixvevel.np.network.http.request;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JsonRequest extends Request<JSONObject> {

    public JsonRequest(int method, String url, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public JSONObject parse(byte[] body) throws Exception {
        return new JSONObject(new String(body, StandardCharsets.UTF_8));
    }
}
