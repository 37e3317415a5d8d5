package com.ixvevel.np.shared.datamigration;

import android.content.ContentValues;

import com.ixvevel.np.shared.data.ArticleSaver;

/**
 * Once a fetched bookmark is in the article store, its id is recorded as a bookmark.
 */
class ObjectSaveCallback implements ArticleSaver.SaveCallback {

    private final MigrationService service;
    private final ContentValues values;

    ObjectSaveCallback(MigrationService service, ContentValues values) {
        this.service = service;
        this.values = values;
    }

    @Override
    public void onSaved() {
        // The id comes from this bookmark's own values. getAsString gives null when they hold no
        // "id".
        service.handleRecord(values.getAsString("id"));
    }
}
