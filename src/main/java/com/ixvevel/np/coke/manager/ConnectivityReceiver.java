/*
 * Broadcast receiver that, on any received intent, initializes the AnalyticsManager singleton if
 * needed and notifies it when its network info reports a connection; nothing happens when
 * disconnected or when the info is null.
 */
package com.ixvevel.np.coke.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {

	private static String lastState = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		checkConnectivity(context);
	}

	private void checkConnectivity(Context context) {
		AnalyticsManager manager = AnalyticsManager.getInstance();
		if (!manager.isInitialized()) {
			manager.init(context);
		}
		CokeNetworkInfo networkInfo = manager.getNetworkInfo();
		if(networkInfo != null && networkInfo.isConnected()){
			manager.onNetworkAvailable(context);
		}
		
		
	}
}
