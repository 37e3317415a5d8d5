package com.ixvevel.np.shared.npcoke;

import com.ixvevel.np.http.client.request.JsonArrayRequest;

import org.json.JSONArray;

/**
 * NPCokeRequestService's post of a batch of events. The collector's answer is not parsed: only its
 * status counts.
 */
class JsonArrayPostRequest extends JsonArrayRequest {

    JsonArrayPostRequest(NPCokeRequestService service, int method, String url, JSONArray body, Listener listener, ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public Object parse(byte[] data) {
        // null means the body is never read and no parsed result is passed on.
        return null;
    }
}
