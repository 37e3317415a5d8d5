// Stand-in for com.ixvevel.np.shared.push.PushArrayFilter, the news-app framework's filter of pushes
// to show (not in the first commit): a() keeps the pushes not marked "isRead".
package com.ixvevel.np.shared.push;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushArrayFilter {

    public static JSONArray a(Context context, JSONArray pushes) {
        JSONArray unread = new JSONArray();
        for (int i = 0; i < pushes.length(); i++) {
            JSONObject push = pushes.optJSONObject(i);
            if (push != null && !push.optBoolean("isRead")) {
                unread.put(push);
            }
        }
        return unread;
    }
}
