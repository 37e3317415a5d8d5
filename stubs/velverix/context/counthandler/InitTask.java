// Stand-in for velverix.context.counthandler.InitTask, the velverix engagement SDK's init call to its server
// (an outside service, not rebuilt here): each execute() is counted in runs.
package velverix.context.counthandler;

import android.content.Context;

public class InitTask {

    public static int runs;

    public InitTask(Context context) {
    }

    public void execute() {
        runs++;
    }
}
