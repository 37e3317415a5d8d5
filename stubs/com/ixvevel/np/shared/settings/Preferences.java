// Stand-in for com.ixvevel.np.shared.settings.Preferences, the news-app framework's settings (not in
// the first commit). a() is the app's default SharedPreferences file; b() the selected publication,
// stored as "language:title" under "selectedPublication" ("" when none is).
package com.ixvevel.np.shared.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String b(Context context) {
        return a(context).getString("selectedPublication", "");
    }
}
