// Stand-in for velverix.context.counthandler.DeviceInfoSyncer, the velverix engagement SDK's upload of the device's
// details (analytics upload is an outside service, not rebuilt here): each sync() is counted in syncs.
package velverix.context.counthandler;

import android.content.Context;

public class DeviceInfoSyncer {

    public static int syncs;

    public DeviceInfoSyncer(Context context) {
    }

    public void sync() {
        syncs++;
    }
}
