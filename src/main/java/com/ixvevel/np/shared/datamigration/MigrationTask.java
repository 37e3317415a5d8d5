package com.ixvevel.np.shared.datamigration;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Reads the old bookmarks (table "bookmarks" of the database "bookmarks.db") and hands them to the
 * service as the cursor of query 1001. Without that database there is nothing to migrate.
 */
class MigrationTask implements Runnable {

    private final MigrationService service;

    MigrationTask(MigrationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // getDatabasePath resolves the name inside the app's database directory. With no file the
        // task ends without calling the service.
        File file = service.getDatabasePath("bookmarks.db");
        if (!file.exists()) {
            return;
        }
        // Opened read-only, so the migration never changes the old database.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // Every row and column of "bookmarks" is selected, with no filter or order.
            service.loadBookmarks(1001, db.query("bookmarks", null, null, null, null, null, null));
        } finally {
            db.close();
        }
    }
}
