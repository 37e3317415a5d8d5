// Stand-in for com.ixvevel.np.shared.db.ContentBuilder, the news-app framework's maker of article
// store rows (not in the first commit). Columns: id (the item's id), key, type (content type),
// publication, section, image_id, json (the item).
package com.ixvevel.np.shared.db;

import android.content.ContentValues;

import org.json.JSONObject;

public class ContentBuilder {

    public static ContentValues build(JSONObject item, String key, String section, String imageId) {
        ContentValues values = new ContentValues();
        values.put("id", item.optString("id"));
        values.put("key", key);
        values.put("type", item.optInt("ct"));
        values.put("section", section);
        values.put("image_id", imageId);
        values.put("json", item.toString());
        return values;
    }

    public static ContentValues buildRecord(String id, String json, int type, String key, String publication, String section) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("key", key);
        values.put("type", type);
        values.put("publication", publication);
        values.put("section", section);
        values.put("json", json);
        return values;
    }
}
