// Stand-in for com.ixvevel.np.shared.prefs.Preferences, the news-app framework's settings store
// (not in the first commit). It reads the app's default SharedPreferences file; TimesNewsMusicService
// reads the live-audio stream URL ("liveaudiourl") from it.
package com.ixvevel.np.shared.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	private final SharedPreferences prefs;

	private Preferences(Context context) {
		prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	public static Preferences getInstance(Context context) {
		return new Preferences(context.getApplicationContext());
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}
}
