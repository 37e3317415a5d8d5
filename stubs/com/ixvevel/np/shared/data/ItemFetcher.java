// Stand-in for com.ixvevel.np.shared.data.ItemFetcher, the news-app framework's lookup of where a
// stored item is served (not in the first commit): for the key "itemId:appName" the callback gets
// the item's feed URL on the reader's server (ApiConstant.BASE_URL + "/np/<appName>/item/<itemId>").
package com.ixvevel.np.shared.data;

import android.content.Context;

import com.fenroria.reader.Api.ApiConstant;

public class ItemFetcher {

    public interface Callback {
        void onFetched(String url);
    }

    public static void fetch(Context context, String key, Callback callback) {
        int colon = key.lastIndexOf(':');
        callback.onFetched(ApiConstant.BASE_URL + "/np/" + key.substring(colon + 1) + "/item/" + key.substring(0, colon));
    }
}
