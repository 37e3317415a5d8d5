// Stand-in for the Colombia ad SDK's internal Log: hands the messages on to android.util.Log.
package com.ixvevel.colombia.android.internal;

public final class Log {

    public static void error(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
