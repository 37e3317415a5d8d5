package com.ixvevel.np.shared.datamigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenroria.reader.ReaderTestBase;
import com.ixvevel.np.shared.data.ArticleSaver;
import com.reporting.logging.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MigrationServiceTest extends ReaderTestBase {

    private static final String STORY = "{\"uid\":\"501\",\"Template\":\"html\",\"HeadLine\":\"Rain in Surat\",\"image\":[{\"id\":\"img501\"}]}";

    private Application app;
    private List<ContentValues> saved;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The saver's list and the logger's list outlive a test, so both are emptied here.
        saved = ArticleSaver.getInstance(app).saved;
        saved.clear();
        Logger.logged.clear();
    }

    /** The old app's bookmarks database, with the given columns and rows. */
    private SQLiteDatabase oldBookmarks(String columns) {
        // The service reads the old database from the app's database path. The columns differ per
        // test to cover older layouts.
        File file = app.getDatabasePath("bookmarks.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE bookmarks (" + columns + ")");
        return db;
    }

    private void migrate() {
        // Started with no intent. The migration then runs on its own, so tests wait for its
        // results.
        Robolectric.buildService(MigrationService.class).create().startCommand(0, 1);
    }

    @Test
    public void movesStoredStoriesIntoTheStoreAndFetchesTheOthers() {
        SQLiteDatabase db = oldBookmarks("bookmark_id TEXT, app_name TEXT, language_code INTEGER, bookmark_type INTEGER, bookmark_item TEXT");
        // Type 0 rows carry the story JSON in bookmark_item. Type 1 rows carry only an id, and the
        // story is fetched from the server.
        db.execSQL("INSERT INTO bookmarks VALUES ('501', 'Gujarati', 2, 0, ?)", new Object[]{STORY});
        db.execSQL("INSERT INTO bookmarks VALUES ('10002', 'Gujarati', 2, 1, NULL)");
        db.execSQL("INSERT INTO bookmarks VALUES ('99999', 'Gujarati', 2, 1, NULL)");
        db.close();

        migrate();
        // The stored and fetched saves can finish in either order. The test waits for two saves
        // and one logged failure.
        waitFor("the stories saved and the fetches answered", () -> saved.size() == 2 && Logger.logged.size() == 1);

        ContentValues story = saved.get(0).getAsString("id").equals("501") ? saved.get(0) : saved.get(1);
        assertEquals("501", story.getAsString("id"));
        // The key is language_code, a colon and app_name in lower case: 2 and "Gujarati" give
        // "2:gujarati".
        assertEquals("2:gujarati", story.getAsString("key"));
        assertEquals("img501", story.getAsString("image_id"));
        // The stored JSON is rewritten, so "HeadLine" is saved as "hl".
        assertTrue(story.getAsString("json").contains("\"hl\":\"Rain in Surat\""));
        ContentValues fetched = story == saved.get(0) ? saved.get(1) : saved.get(0);
        assertEquals("10002", fetched.getAsString("id"));
        assertTrue(fetched.getAsString("json").contains("Parliament session to begin on July 22"));
        // An item the server doesn't have is logged and left behind.
        String failure = Logger.logged.get(0).getMessage();
        // The message starts with the HTTP status and ends with the fetch path built from app_name
        // and the id.
        assertTrue(failure, failure.startsWith("HTTP 404") && failure.endsWith("/np/Gujarati/item/99999"));
    }

    @Test
    public void bookmarksWithoutAPublicationGoToTheDefaultOne() {
        SQLiteDatabase db = oldBookmarks("bookmark_id TEXT, bookmark_type INTEGER, bookmark_item TEXT");
        db.execSQL("INSERT INTO bookmarks VALUES ('501', 0, ?)", new Object[]{STORY});
        db.close();

        migrate();
        waitFor("the story saved", () -> saved.size() == 1);

        // Without language_code and app_name columns, the key falls back to "1:reader".
        assertEquals("1:reader", saved.get(0).getAsString("key"));
    }
}
