// Stand-in for velverix.ruleengine.pushmanager.PushManager, the velverix engagement SDK's push-campaign manager
// (marketing campaigns and push delivery are outside services, not rebuilt here): campaign refreshes and runs are
// counted, and each registration refresh records its force flag in registrations.
package velverix.ruleengine.pushmanager;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {

    public static int refreshes;
    public static int processed;
    public static final List<Boolean> registrations = new CopyOnWriteArrayList<>();

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance(Context context) {
        return INSTANCE;
    }

    public static void refreshCampaigns(Context context) {
        refreshes++;
    }

    public static void processCampaigns(Context context) {
        processed++;
    }

    public void refreshRegistration(boolean force) {
        registrations.add(force);
    }
}
