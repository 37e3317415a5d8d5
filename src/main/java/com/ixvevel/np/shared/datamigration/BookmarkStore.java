package com.ixvevel.np.shared.datamigration;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of the bookmarked articles, kept in the SharedPreferences file "bookmark_store". The count
 * is of the ids added through this store, and of those saved before once initialize() loaded them.
 */
class BookmarkStore {

    private final SharedPreferences prefs;
    private final Set<String> ids = new LinkedHashSet<>();

    private BookmarkStore(Context context) {
        prefs = context.getSharedPreferences("bookmark_store", Context.MODE_PRIVATE);
    }

    static BookmarkStore getInstance(Context context) {
        // Each call makes a new store with an empty id set; only the preferences file is shared
        // between them.
        return new BookmarkStore(context.getApplicationContext());
    }

    synchronized void add(String id) {
        ids.add(id);
        // The set getStringSet returns must not be modified, so it is copied before the id is
        // added.
        Set<String> saved = new HashSet<>(prefs.getStringSet("ids", Collections.<String>emptySet()));
        saved.add(id);
        prefs.edit().putStringSet("ids", saved).apply();
    }

    synchronized int getCount() {
        return ids.size();
    }

    synchronized void initialize(Context context) throws Exception {
        // Call this before getCount. Calling it again adds nothing, because the set ignores
        // duplicates.
        ids.addAll(prefs.getStringSet("ids", Collections.<String>emptySet()));
    }
}
