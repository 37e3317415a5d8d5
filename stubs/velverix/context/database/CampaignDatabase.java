// Stand-in for velverix.context.database.CampaignDatabase, the velverix engagement SDK's store of the campaigns its
// server sends (marketing campaigns are an outside service, not rebuilt here): one per application, it keeps the
// push campaigns it is given in pushCampaigns, and a query of the push table lists them (its other arguments are
// not used here).
package velverix.context.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CampaignDatabase {

    private static final Map<Context, CampaignDatabase> INSTANCES = new WeakHashMap<>();

    public final List<PushCampaignRecord> pushCampaigns = new CopyOnWriteArrayList<>();

    public static synchronized CampaignDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        CampaignDatabase db = INSTANCES.get(app);
        if (db == null) {
            db = new CampaignDatabase();
            INSTANCES.put(app, db);
        }
        return db;
    }

    public List<PushCampaignRecord> query(CampaignTable table, long since, String filter) {
        return new ArrayList<>(pushCampaigns);
    }
}
