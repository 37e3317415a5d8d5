/*
 * Sends analytics events as HTTP POST requests and reports success only when the status is 2xx.
 * sendEvent posts a single JSON object. sendEvents first collects its payload strings into a JSON
 * array and posts that. Both paths parse the strings as JSON, queue a non-cached request on the
 * "CokeRequestManager" queue, and block on a ResponseFuture until the response comes back. Because
 * of that, the caller's thread waits for the network.
 */
package com.ixvevel.np.shared.npcoke;

import android.text.TextUtils;
import android.util.Log;

import com.ixvevel.np.coke.manager.BaseCokeService;
import com.ixvevel.np.core.app.CoreApp;
import com.ixvevel.np.http.client.request.JsonArrayRequest;
import com.ixvevel.np.http.client.request.JsonObjectRequest;
import com.ixvevel.np.http.client.request.ResponseFuture;
import com.ixvevel.np.network.RequestManager;
import com.ixvevel.np.shared.BoolResources;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NPCokeRequestService extends BaseCokeService {

    /**
     * Looked up in onCreate. Both post paths look it up again if it is still null when a request
     * is sent.
     */
    private RequestManager requestManager;
    /**
     * Read from a resource in onCreate. When true, every completed request is logged with its URL,
     * payload and status code.
     */
    private boolean debugEnabled = false;

    @Override
    public void onCreate() {
        requestManager = CoreApp.getInstance(getApplicationContext()).getComponents().getQueue("CokeRequestManager");
        debugEnabled = getApplicationContext().getResources().getBoolean(BoolResources.debug_enabled);
        super.onCreate();
    }

    @Override
    protected boolean sendEvent(final String payload, final String url) {
        return postJsonObject(url, payload);
    }


    @Override
    protected boolean sendEvents(List<String> payload, final String url) {
        return postPayloadList(url, payload);
    }

    private boolean postJsonObject(final String url, final String payload) {
        boolean isStatusOk = false;
        // A null or empty payload returns false and no request is made.
        if (TextUtils.isEmpty(payload)) {
            return isStatusOk;
        }
        try {
            JSONObject bodyObject = new JSONObject(payload);
            ResponseFuture future = ResponseFuture.newFuture();
            // The same future is passed as both of the last two arguments, and the get() below
            // waits on it.
            JsonObjectRequest request = new JsonObjectPostRequest(this, url, bodyObject, future, future);
            request.setShouldCache(false);
            if(requestManager == null) {
                requestManager = CoreApp.getInstance(getApplicationContext()).getComponents().getQueue("CokeRequestManager");
            }
            requestManager.add(request);
            try {
                // get() blocks until the response arrives. An interrupt or execution failure
                // leaves the result false.
                int statusCode = future.get().networkResponse.statusCode;
                // The range is inclusive: 204 counts as success, while 199 and 304 do not.
                isStatusOk = (statusCode >= 200 && statusCode <= 299);
                if(debugEnabled) {
                    Log.i("COKE", "URL" + url + " \nPayload " + payload + "\nStatusCode " + statusCode);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // If the payload is not valid JSON, the method returns false without sending anything.
            e.printStackTrace();
        }
        return isStatusOk;
    }

    private boolean postPayloadList(final String url, List<String> payload) {
        boolean isStatusOk = false;
        try {
            JSONArray bodyArray = new JSONArray();
            // Empty entries are skipped. For example, ["{\"a\":1}", "", "{\"b\":2}"] becomes a
            // two-element array. If any non-empty entry is not valid JSON, the whole batch is
            // dropped and false is returned.
            for (String s : payload) {
                JSONObject obj;
                if (!TextUtils.isEmpty(s)) {
                    obj = new JSONObject(s);
                    bodyArray.put(obj);
                }
            }
            // An empty list still produces "[]", which is not an empty string, so an empty array
            // is posted.
            isStatusOk = postJsonArray(url, bodyArray.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isStatusOk;
    }

    private boolean postJsonArray(final String url, final String payload) {
        boolean isStatusOk = false;
        if (TextUtils.isEmpty(payload)) {
            return isStatusOk;
        }
        try {
            JSONArray bodyArray = new JSONArray(payload);
            ResponseFuture future = ResponseFuture.newFuture();
            JsonArrayRequest request = new JsonArrayPostRequest(this, 1, url, bodyArray, future, future);
            request.setShouldCache(false);

            if(requestManager == null) {
                requestManager = CoreApp.getInstance(getApplicationContext()).getComponents().getQueue("CokeRequestManager");
            }
            requestManager.add(request);
            try {
                int statusCode = future.get().networkResponse.statusCode;
                isStatusOk = (statusCode >= 200 && statusCode <= 299);

                if(debugEnabled) {
                    Log.i("COKE", "URL" + url + " \nPayload " + payload + "\nStatusCode " + statusCode);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isStatusOk;
    }
}
