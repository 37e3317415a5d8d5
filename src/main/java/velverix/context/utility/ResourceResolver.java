package velverix.context.utility;

import android.content.Context;

/**
 * Finds the app's resources by type and name, so the SDK's screens need no R class of their own.
 */
public class ResourceResolver {

	/**
	 * The id of the resource, for example ("layout", "appice_sdk_inappfullview"), or -1 when the app
	 * has none by that name.
	 */
	public static int resolve(Context context, String type, String name) {
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		// getIdentifier returns 0 for an unknown name. It becomes -1, the one value callers test
		// for.
		return (id == 0) ? -1 : id;
	}
}
