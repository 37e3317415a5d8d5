package velverix.context.locationfinder;

/**
 * The location service's switches.
 */
public class LocationSettings {

	/** Each start of the service asks for a one-shot fix. */
	public static boolean singleUpdateEnabled = true;
}
