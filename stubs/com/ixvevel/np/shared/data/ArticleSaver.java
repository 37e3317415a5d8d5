// Stand-in for com.ixvevel.np.shared.data.ArticleSaver, the news-app framework's store of saved
// articles (not in the first commit): the rows it is given are kept in saved, in order, and the
// callback is told each is saved.
package com.ixvevel.np.shared.data;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ArticleSaver {

    public interface SaveCallback {
        void onSaved();
    }

    private static final ArticleSaver INSTANCE = new ArticleSaver();

    public final List<ContentValues> saved = new CopyOnWriteArrayList<>();

    public static ArticleSaver getInstance(Context context) {
        return INSTANCE;
    }

    public void save(ContentValues values, SaveCallback callback) {
        saved.add(values);
        callback.onSaved();
    }
}
