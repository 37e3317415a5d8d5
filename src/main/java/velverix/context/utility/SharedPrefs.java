package velverix.context.utility;

import android.content.Context;

/**
 * The SDK's own small values, kept in the app's SharedPreferences file "velverix_prefs".
 */
public class SharedPrefs {

	public static void putLong(String key, long value, Context context) {
		// apply() writes to disk in the background, but a getLong right after already sees the new
		// value.
		context.getSharedPreferences("velverix_prefs", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
	}

	/** 0 when nothing was stored under key. */
	public static long getLong(String key, Context context) {
		return context.getSharedPreferences("velverix_prefs", Context.MODE_PRIVATE).getLong(key, 0L);
	}
}
