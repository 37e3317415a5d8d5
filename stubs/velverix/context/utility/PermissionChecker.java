// Stand-in for velverix.context.utility.PermissionChecker, the velverix engagement SDK's permission check and the
// decoding of its campaign payloads (the payload encoding is the SDK's own, an outside service's, not rebuilt
// here): hasPermission asks the system; the payloads here are plain JSON, so decode hands the text back as it is.
package velverix.context.utility;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String decode(String data, Context context) {
        return data;
    }
}
