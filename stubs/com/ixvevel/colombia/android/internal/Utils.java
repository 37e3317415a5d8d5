// Stand-in for the Colombia ad SDK's internal Utils (only its nested StringUtil).
package com.ixvevel.colombia.android.internal;

public final class Utils {

    public static final class StringUtil {

        public static boolean isEmpty(String str) {
            return str == null || str.length() == 0;
        }
    }
}
