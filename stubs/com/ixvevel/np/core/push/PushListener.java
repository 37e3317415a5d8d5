// Stand-in for com.ixvevel.np.core.push.PushListener (not in the first commit): what PushRegistry
// hands pushes back to.
package com.ixvevel.np.core.push;

import org.json.JSONArray;

public interface PushListener {

    void onPushReceived(PushResponseListener listener, JSONArray array);

    void onEmptyResult(PushResponseListener listener, JSONArray array);
}
