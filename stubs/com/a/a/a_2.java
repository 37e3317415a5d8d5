// Stand-in for com.a.a.a_2, a crash reporter known only by its release-build name: a(e) logs the
// exception.
package com.a.a;

import android.util.Log;

public class a_2 {

    public static void a(Exception e) {
        Log.e("a_2", "caught", e);
    }
}
