// Stand-in for velverix.context.database.CampaignTable, the tables of the velverix engagement SDK's campaign store
// (marketing campaigns are an outside service, not rebuilt here): only the push-campaign table the handlers query.
package velverix.context.database;

public enum CampaignTable {
    EAppPushCmpTbl
}
