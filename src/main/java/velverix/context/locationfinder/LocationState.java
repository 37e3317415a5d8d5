package velverix.context.locationfinder;

/**
 * Where the one-shot fix stands.
 */
public class LocationState {

	/** Cleared when a one-shot fix is requested, true once it has come. */
	public static boolean updateReceived = false;
}
