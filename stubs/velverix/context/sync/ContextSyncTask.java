// Stand-in for velverix.context.sync.ContextSyncTask, the velverix engagement SDK's upload of the device's context
// (analytics upload is an outside service, not rebuilt here): each start() is counted in starts.
package velverix.context.sync;

import android.content.Context;

public class ContextSyncTask {

    public static int starts;

    public ContextSyncTask(Context context) {
    }

    public void start() {
        starts++;
    }
}
