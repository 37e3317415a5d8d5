// Stand-in for com.ixvevel.np.shared.ui.fragment.news.detail.util.JsonConverter, the news-app
// framework's converter to the article store's item format (not in the first commit): short keys id,
// hl (headline), dl (date line), wu (web URL), dm (domain), ag (agency), tn (template), syn, Story,
// imageid (the first image's id) and ct (content type).
package com.ixvevel.np.shared.ui.fragment.news.detail.util;

import com.ixvevel.timesnews.models.ImageModel;
import com.ixvevel.timesnews.models.NewsDetail;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class JsonConverter {

    public static JSONObject convert(NewsDetail detail, int type) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", detail.getId());
            item.put("hl", detail.getHeadLine());
            item.put("dl", detail.getDateLine());
            item.put("wu", detail.getWebURL());
            item.put("dm", detail.getDomain());
            item.put("ag", detail.getAgency());
            item.put("tn", detail.getTemplate());
            item.put("syn", detail.getSyn());
            item.put("Story", detail.getStory());
            List<ImageModel> images = detail.getImageList();
            if (images != null && !images.isEmpty()) {
                item.put("imageid", images.get(0).getId());
            }
            item.put("ct", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return item;
    }

    /**
     * A feed item as it came, marked with its content type.
     */
    public static JSONObject convertJson(JSONObject object, int type) {
        try {
            JSONObject item = new JSONObject(object.toString());
            item.put("ct", type);
            return item;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
