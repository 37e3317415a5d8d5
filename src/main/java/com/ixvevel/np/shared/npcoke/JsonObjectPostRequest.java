package com.ixvevel.np.shared.npcoke;

import com.ixvevel.np.http.client.request.JsonObjectRequest;

import org.json.JSONObject;

/**
 * NPCokeRequestService's post of one event object. The collector's answer is not parsed: only its
 * status counts.
 */
class JsonObjectPostRequest extends JsonObjectRequest {

    JsonObjectPostRequest(NPCokeRequestService service, String url, JSONObject body, Listener listener, ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    @Override
    public Object parse(byte[] data) {
        // null means the body is never read and no parsed result is passed on.
        return null;
    }
}
