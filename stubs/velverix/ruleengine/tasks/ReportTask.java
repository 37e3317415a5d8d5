// Stand-in for velverix.ruleengine.tasks.ReportTask, the velverix engagement SDK's report of campaign events to its
// server (marketing campaigns are an outside service, not rebuilt here): each execute() records the task, with the
// campaign ids, the event type and its value (a String or a JSONArray, or null), in reported.
package velverix.ruleengine.tasks;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import velverix.data.model.CampaignType;

public class ReportTask {

    public static final List<ReportTask> reported = new CopyOnWriteArrayList<>();

    public final ArrayList<String> campaignIds;
    public final CampaignType type;
    public final Object value;

    public ReportTask(Context context, ArrayList<String> campaignIds, CampaignType type) {
        this(campaignIds, type, null);
    }

    public ReportTask(Context context, ArrayList<String> campaignIds, CampaignType type, String value) {
        this(campaignIds, type, (Object) value);
    }

    public ReportTask(Context context, ArrayList<String> campaignIds, CampaignType type, JSONArray value) {
        this(campaignIds, type, (Object) value);
    }

    private ReportTask(ArrayList<String> campaignIds, CampaignType type, Object value) {
        this.campaignIds = campaignIds;
        this.type = type;
        this.value = value;
    }

    public void execute() {
        reported.add(this);
    }
}
