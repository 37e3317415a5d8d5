// Stand-in for com.ixvevel.np.shared.prefs.AppPreferences, the news-app framework's app settings
// (not in the first commit). It uses the app's default SharedPreferences file, as Preferences here
// does; getPlid is the stored "plid", the publication whose pushes are shown.
package com.ixvevel.np.shared.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context.getApplicationContext());
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public static String getPlid(Context context) {
        return getInstance(context).prefs.getString("plid", null);
    }
}
