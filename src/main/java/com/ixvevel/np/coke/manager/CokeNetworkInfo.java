package com.ixvevel.np.coke.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state when this object was made.
 */
public class CokeNetworkInfo {

	private final NetworkInfo activeNetwork;

	public CokeNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The state is read once, here; later changes are not seen. A missing ConnectivityManager
		// counts as not connected.
		activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
	}

	public boolean isConnected() {
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
