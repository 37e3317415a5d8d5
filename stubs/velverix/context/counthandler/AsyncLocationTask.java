// Stand-in for velverix.context.counthandler.AsyncLocationTask, the velverix engagement SDK's collection and upload
// of the device's location (analytics upload is an outside service, not rebuilt here): each execute() is counted
// in runs.
package velverix.context.counthandler;

import android.content.Context;

public class AsyncLocationTask {

    public static int runs;

    public AsyncLocationTask(DataSyncReceiver receiver) {
    }

    public void execute(Context context) {
        runs++;
    }
}
