// Stand-in for the news-app framework's ShareHelper (not in the first commit): a(context, text, link)
// is the text a share sends, the text and then the link on the next line.
package com.ixvevel.np.shared.utils;

import android.content.Context;
import android.text.TextUtils;

public class ShareHelper {

    public static String a(Context context, String text, String link) {
        if (TextUtils.isEmpty(link)) {
            return text;
        }
        return text + "\n" + link;
    }
}
