// Stand-in for Urban Airship's PushMessage (push service not served here): the extras of one
// received push. The release build calls its getters by short names: i() the actions, h() the push
// extras, e() the alert text.
package com.urbanairship.push;

import android.os.Bundle;

import com.urbanairship.actions.ActionValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushMessage {

    private static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    private static final String EXTRA_ACTIONS = "com.urbanairship.actions";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    /**
     * The push's actions by name ("^d", "^s", "^u", ...), read from the JSON object in its actions
     * extra; a value that is not a string has a null string.
     */
    public Map<String, ActionValue> i() {
        Map<String, ActionValue> actions = new HashMap<>();
        String json = pushBundle.getString(EXTRA_ACTIONS);
        if (json == null) {
            return actions;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> names = object.keys();
            while (names.hasNext()) {
                String name = names.next();
                Object value = object.opt(name);
                actions.put(name, new ActionValue(value instanceof String ? (String) value : null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return actions;
    }

    /**
     * All extras of the push.
     */
    public Bundle h() {
        return pushBundle;
    }

    /**
     * The alert text.
     */
    public String e() {
        return pushBundle.getString(EXTRA_ALERT);
    }
}
