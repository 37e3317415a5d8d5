// Stand-in for com.ixvevel.np.common.json.JsonParser, the news-app framework's reader of stored items
// (not in the first commit): a stored item is a story detail (NewsDetail) in JSON; anything that is
// not such JSON gives null.
package com.ixvevel.np.common.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixvevel.timesnews.models.NewsDetail;

public class JsonParser {

    public static Object parse(String json) {
        try {
            return new Gson().fromJson(json, NewsDetail.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
