// Stand-in for velverix.activitysdk.KeyValueStore, the velverix engagement SDK's own key-value store
// (not in the first commit): keeps the values it is given in the app's SharedPreferences file
// "velverix_store".
package velverix.activitysdk;

import android.content.Context;

public class KeyValueStore {

    public static Object getValue(String key, Context context) {
        return context.getSharedPreferences("velverix_store", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putValue(String key, String value, Context context) {
        context.getSharedPreferences("velverix_store", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
