package velverix.context.locationfinder;

/**
 * One start's work, on the service's worker thread: asks for a one-shot fix, then broadcasts the last
 * stored one as a tick.
 */
class LocationPollTask implements Runnable {

	private final LocationBroadcastService service;

	LocationPollTask(LocationBroadcastService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Only asks for a fix; the broadcast below sends the location stored before, not this new
		// one.
		service.requestLocationUpdate();
		LocationBroadcastService.sendLocationBroadcast(service, false);
	}
}
