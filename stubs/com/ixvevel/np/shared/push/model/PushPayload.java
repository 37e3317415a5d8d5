// Stand-in for com.ixvevel.np.shared.push.model.PushPayload (not in the first commit): what a push's
// deep link points at, c() the kind of story and a() its id (msid).
package com.ixvevel.np.shared.push.model;

public class PushPayload {

    private final String type;
    private final String msid;

    public PushPayload(String type, String msid) {
        this.type = type;
        this.msid = msid;
    }

    public String c() {
        return type;
    }

    public String a() {
        return msid;
    }
}
