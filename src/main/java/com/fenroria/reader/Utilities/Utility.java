package com.fenroria.reader.Utilities;

import android.content.Context;

public class Utility {

    /**
     * This only delegates to Functions.checkNetworkConnection.
     */
    public static boolean isNetworkAvailable(Context context) {
        return Functions.checkNetworkConnection(context);
    }
}
