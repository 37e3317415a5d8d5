// Stand-in for velverix.jni.connector.ConnectorManager, the velverix engagement SDK's sync of what its native
// connectors gathered (analytics upload is an outside service, not rebuilt here): one instance, each sync() is
// counted in syncs.
package velverix.jni.connector;

import android.content.Context;

public class ConnectorManager {

    private static final ConnectorManager INSTANCE = new ConnectorManager();

    public int syncs;

    public static ConnectorManager getInstance(Context context) {
        return INSTANCE;
    }

    public void sync() {
        syncs++;
    }
}
