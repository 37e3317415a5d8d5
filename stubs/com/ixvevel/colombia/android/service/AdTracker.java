// Stand-in for the Colombia ad SDK's AdTracker (fires an ad's tracking events while registered): records the
// context it is registered with.
package com.ixvevel.colombia.android.service;

import android.content.Context;

public abstract class AdTracker {
    Context context;

    public abstract void fire(String url);

    public void register(Context context) {
        this.context = context;
    }

    public void unregister(Context context) {
        this.context = null;
    }
}
