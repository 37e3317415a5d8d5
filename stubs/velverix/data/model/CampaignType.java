// Stand-in for velverix.data.model.CampaignType, the velverix engagement SDK's kinds of campaign event reported to
// its server (marketing campaigns are an outside service, not rebuilt here): the ones the in-app screen reports.
package velverix.data.model;

public enum CampaignType {
    CmpTypeDeleted, CmpTypeClicked, CmpTypeRating, CmpTypeSurvey
}
