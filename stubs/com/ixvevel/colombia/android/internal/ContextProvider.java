// Stand-in for the Colombia ad SDK's internal ContextProvider: keeps the context the SDK was initialised with.
package com.ixvevel.colombia.android.internal;

import android.content.Context;

public final class ContextProvider {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context == null ? null : context.getApplicationContext();
    }
}
