// Stand-in for com.ixvevel.np.shared.datamigration.request.MigrationRequest, the news-app framework's
// fetch of a stored item (a Volley-like stack, not in the first commit): a GET whose answer is a JSON
// array, handed to the listener with the item's key ("itemId:appName") and type, and with the
// publication (appName) the item belongs to; a failure goes to onError.
package com.ixvevel.np.shared.datamigration.request;

import com.ixvevel.np.api.model.LoadError;
import com.ixvevel.np.api.model.RequestInfo;
import com.ixvevel.np.http.client.request.JsonArrayRequest;
import com.ixvevel.np.http.client.request.Response;

public class MigrationRequest extends JsonArrayRequest {

    public MigrationRequest(String url, final String id, final int type, final MigrationListener listener) {
        super(0, url, null, new Listener() {
            @Override
            public void onResponse(Response response) {
                listener.onResponse(new RequestInfo(id.substring(id.lastIndexOf(':') + 1)), response.result, id, type);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                listener.onError(new LoadError(error));
            }
        });
    }
}
