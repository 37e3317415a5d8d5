package velverix.context.locationfinder;

import android.os.Binder;

/**
 * What a client that binds to the service gets: the service itself.
 */
class LocationBinder extends Binder {

	/**
	 * Clients call the service's methods directly through this field.
	 */
	final LocationBroadcastService service;

	LocationBinder(LocationBroadcastService service) {
		this.service = service;
	}
}
