package velverix.context.locationfinder;

/**
 * The location service's fixed settings.
 */
public class LocationConstants {

	/** Start of the location broadcasts' actions, as in the one-shot action "com.velverix.locationpassive". */
	public static final String actionPrefix = "com.velverix";

	/** Coarse accuracy is used while the network provider is on. */
	public static final boolean preferFineAccuracy = false;
}
