package com.fenroria.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenroria.reader.Utilities.Utility;

/**
 * Registered by MyApplication for connectivity changes; tells the listener set through
 * MyApplication.setConnectivityListener.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Only one listener at a time: a new one replaces the old, and null means no one is told.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast delivered on registration is the current state, not a change.
        if (connectivityReceiverListener != null && !isInitialStickyBroadcast()) {
            // The reported state is read when the broadcast arrives, not taken from the intent's
            // extras.
            connectivityReceiverListener.onNetworkConnectionChanged(Utility.isNetworkAvailable(context));
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
