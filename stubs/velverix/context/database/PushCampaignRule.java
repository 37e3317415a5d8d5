// Stand-in for velverix.context.database.PushCampaignRule, the velverix engagement SDK's push-campaign rule
// (marketing campaigns are an outside service, not rebuilt here): read from the record's JSON text, keys
// "completed" (default false), "maxCount" (default -1, no limit), "type" and "interval" (ms).
package velverix.context.database;

import org.json.JSONException;
import org.json.JSONObject;

public class PushCampaignRule {

    private final JSONObject rule;

    public PushCampaignRule(String data) throws JSONException {
        rule = new JSONObject(data);
    }

    public boolean isCompleted() {
        return rule.optBoolean("completed", false);
    }

    public int getMaxCount() {
        return rule.optInt("maxCount", -1);
    }

    public String getType() {
        return rule.optString("type");
    }

    public long getInterval() {
        return rule.optLong("interval");
    }
}
