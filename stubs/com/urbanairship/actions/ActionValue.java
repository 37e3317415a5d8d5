// Stand-in for Urban Airship's ActionValue (push service not served here): the value of one push
// action; the release build reads it as a string with a().
package com.urbanairship.actions;

public class ActionValue {

    private final String value;

    public ActionValue(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
