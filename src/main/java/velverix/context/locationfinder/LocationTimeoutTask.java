package velverix.context.locationfinder;

import android.app.PendingIntent;
import android.location.LocationManager;

import java.util.TimerTask;

/**
 * Runs when the service's one-shot fix has had its time: if none came, the request is taken back.
 */
class LocationTimeoutTask extends TimerTask {

	private final LocationManager locationManager;
	private final PendingIntent pendingIntent;

	LocationTimeoutTask(LocationBroadcastService service, LocationManager locationManager, PendingIntent pendingIntent) {
		this.locationManager = locationManager;
		this.pendingIntent = pendingIntent;
	}

	@Override
	public void run() {
		// A fix that has already come leaves the request alone. Otherwise the pending intent is
		// unregistered, so the one-shot request stops waiting.
		if (!LocationState.updateReceived) {
			locationManager.removeUpdates(pendingIntent);
		}
	}
}
