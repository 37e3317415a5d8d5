// Stand-in for velverix.context.counthandler.AppSyncTask, the velverix engagement SDK's upload of the device's
// installed-apps list (analytics upload is an outside service, not rebuilt here): each execute() is counted in runs.
package velverix.context.counthandler;

import android.content.Context;

public class AppSyncTask {

    public static int runs;

    public AppSyncTask(Context context) {
    }

    public void execute() {
        runs++;
    }
}
