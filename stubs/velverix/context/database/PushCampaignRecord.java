// Stand-in for velverix.context.database.PushCampaignRecord, a row of the velverix engagement SDK's push-campaign
// table (marketing campaigns are an outside service, not rebuilt here): the campaign's rule as JSON text and how
// often it has triggered.
package velverix.context.database;

public class PushCampaignRecord {

    private final String data;
    private final int triggerCount;

    public PushCampaignRecord(String data, int triggerCount) {
        this.data = data;
        this.triggerCount = triggerCount;
    }

    public String getData() {
        return data;
    }

    public int getTriggerCount() {
        return triggerCount;
    }
}
