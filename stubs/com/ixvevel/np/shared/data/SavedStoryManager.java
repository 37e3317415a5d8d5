// Stand-in for the news-app framework's store of saved stories (not in the first commit): one per
// application, it keeps the saved stories in order in saved and runs the callback given, if any.
package com.ixvevel.np.shared.data;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SavedStoryManager {

    private static final Map<Context, SavedStoryManager> INSTANCES = new WeakHashMap<>();

    public final List<ContentValues> saved = new CopyOnWriteArrayList<>();

    public static synchronized SavedStoryManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        SavedStoryManager manager = INSTANCES.get(app);
        if (manager == null) {
            manager = new SavedStoryManager();
            INSTANCES.put(app, manager);
        }
        return manager;
    }

    public void save(ContentValues story, Runnable onSaved) {
        saved.add(story);
        if (onSaved != null) {
            onSaved.run();
        }
    }
}
