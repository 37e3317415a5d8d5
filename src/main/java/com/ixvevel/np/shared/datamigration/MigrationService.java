/*
 * Moves saved bookmarks from a cursor into the local article store. On the first start command,
 * the service looks up the article saver and bookmark store and queues a MigrationTask on a single
 * worker thread. Later start commands find dataStore already set and queue nothing. Each usable
 * cursor row either has its stored HTML news detail saved straight away, or becomes a
 * MigrationItem that is looked up through ItemFetcher. fetchDetail sends a network request with
 * this service as listener, and onResponse reshapes the returned JSON array so that saveObject can
 * write it through the article saver, with callbacks that hold this service and the saved values.
 */
package com.ixvevel.np.shared.datamigration;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.text.TextUtils;

import com.reporting.logging.Logger;
import com.ixvevel.np.api.model.LoadError;
import com.ixvevel.np.api.model.RequestInfo;
import com.ixvevel.np.common.json.JsonParser;
import com.ixvevel.np.core.network.NetworkManager;
import com.ixvevel.np.network.RequestQueue;
import com.ixvevel.np.shared.AppConfig;
import com.ixvevel.np.shared.data.ArticleSaver;
import com.ixvevel.np.shared.data.ItemFetcher;
import com.ixvevel.np.shared.datamigration.request.MigrationListener;
import com.ixvevel.np.shared.datamigration.request.MigrationRequest;
import com.ixvevel.np.shared.db.ContentBuilder;
import com.ixvevel.np.shared.ui.fragment.news.detail.util.JsonConverter;
import com.ixvevel.timesnews.models.NewsDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MigrationService extends Service implements MigrationListener {

    private ArticleSaver dataStore;

    /**
     * One worker thread, so submitted migration tasks run one after another; onDestroy shuts it
     * down.
     */
    ExecutorService executor;

    BookmarkStore bookmarkStore;

    public MigrationService() {
        executor = Executors.newFixedThreadPool(1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start; the null check inside keeps the migration task to one submission
        // per service instance.
        ensureInitialized();
        return super.onStartCommand(intent, flags, startId);
    }

    private void ensureInitialized() {
        if (dataStore == null) {
            dataStore = ArticleSaver.getInstance(getApplicationContext());
            bookmarkStore = BookmarkStore.getInstance(getApplicationContext());
            executor.submit(new MigrationTask(this));
        }
    }

    /**
     * Only id 1001 is handled, and a null cursor does nothing. Rows are collected first and
     * fetched only after the whole cursor has been walked and closed.
     */
    public void loadBookmarks(int id, Cursor cursor) {
        switch (id) {
            case 1001:
                List<MigrationItem> items = new ArrayList<>();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            // String.valueOf turns a null column value into the text "null" rather
                            // than null.
                            String bookmarkId = String.valueOf(cursor.getString(cursor.getColumnIndex("bookmark_id")));
                            String appName = "";
                            // -1 means "no language code"; a row that still has -1 after the
                            // fallback is skipped.
                            int languageCode=-1;
                            try {
                                appName = cursor.getString(cursor.getColumnIndex("app_name"));
                                languageCode=(cursor.getInt(cursor
                                        .getColumnIndex("language_code")));
                            } catch (IllegalStateException e) {

                                // Fall back to the default publication, stored as "languageCode:appName"
                                try {
                                    // The resource text is split on ':'; for example "2:Abc" gives
                                    // languageCode 2 and appName "Abc". languageCode is still -1
                                    // inside this catch and is set only after the parse succeeds,
                                    // so a malformed resource leaves the row skipped.
                                    String[] selectedPub = getApplicationContext().getResources().getString(AppConfig.defaultSelectedPublication).split(":");
                                    appName=selectedPub[1];
                                    languageCode = Integer
                                            .parseInt(selectedPub[0]);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }

                            // A row needs both an app name and a language code to be migrated.
                            if (!TextUtils.isEmpty(appName) && languageCode!=-1) {
                                int type = cursor.getInt(cursor
                                        .getColumnIndex("bookmark_type"));

                                // Only type 0 carries a stored JSON detail; every other type goes
                                // straight to the fetch list.
                                if (type == 0) {
                                    String json = cursor.getString(cursor
                                            .getColumnIndex("bookmark_item"));

                                    // An empty JSON string, a detail that does not parse, or an
                                    // empty template drops the row without a log.
                                    if (!TextUtils.isEmpty(json)) {
                                        NewsDetail detail = (NewsDetail) JsonParser.parse(json);
                                        if (detail != null) {
                                            String template = detail.getTemplate();
                                            if (!TextUtils.isEmpty(template)) {
                                                // HTML-template details are saved from the stored
                                                // copy with no network fetch; languageCode 3 and
                                                // appName "Abc" give the key "3:Abc", which
                                                // migrateHtmlDetail lowercases to "3:abc".
                                                if (template.startsWith("html")) {
                                                    migrateHtmlDetail(detail, languageCode + ":" + appName);
                                                } else {
                                                    items.add(createItem(bookmarkId, appName, type, languageCode));
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    items.add(createItem(bookmarkId, appName, type, languageCode));
                                }
                            }
                            // Advances on every path, including skipped rows, so the loop always
                            // ends.
                            cursor.moveToNext();
                        }
                    }
                    // Closed before fetching starts; the items hold only copied strings and ints,
                    // not cursor references.
                    cursor.close();
                    migrateItems(items);
                }
                break;
        }
    }

    private MigrationItem createItem(String bookmarkId, String appName, int type, int languageCode) {
        MigrationItem item = new MigrationItem();
        item.setBookmarkId(bookmarkId);
        item.setAppName(appName);
        item.setBookmarkType(type);
        item.setLanguageCode(languageCode);
        return item;
    }

    private void migrateHtmlDetail(NewsDetail detail, String key) {
        JSONObject jsonObject = JsonConverter.convert(detail, 5);
        // The lowercased publication key and the JSON's imageid field feed the content values.
        ContentValues values = ContentBuilder.build(jsonObject, key.toLowerCase(), null, jsonObject.optString("imageid"));
        // Also covers a call made before the service was started, when ensureInitialized has not
        // run yet.
        if (dataStore == null)
            dataStore = ArticleSaver.getInstance(getApplicationContext());

        dataStore.save(values, new ArticleSaveCallback(this, values));

    }

    private void migrateItems(List<MigrationItem> items) {

        for (MigrationItem item : items) {
            migrateItem(item);
        }
    }

    final void finishMigration() {

    }


    private void migrateItem(MigrationItem item) {
        // The lookup key is "bookmarkId:appName", for example "42:Abc"; ItemCallback receives the
        // result together with this item.
        ItemFetcher.fetch(getApplicationContext(), item.getBookmarkId() + ":" + item.getAppName(), new ItemCallback(this, item));

    }

    void fetchDetail(MigrationItem item, String url) {
        // The same "bookmarkId:appName" key and the bookmark type travel with the request, and
        // come back as id and type in onResponse.
        MigrationRequest request = new MigrationRequest(url,
                item.getBookmarkId() + ":" + item.getAppName(), item.getBookmarkType(), this);

        // The queue is chosen by the text of this service's toString().
        RequestQueue queue = NetworkManager.getInstance(getApplicationContext()).getNetwork().getQueue(
                this.toString());

        request.setShouldCache(false);
        queue.add(request);
    }

    private void saveObject(JSONObject object, String id, int type, String publicationKey) {
        try {
            JSONObject wrapper = new JSONObject();
            String json;
            // Every type except 1 is wrapped under "it": an object {"id":"9"} is stored as
            // {"it":{"id":"9"}}, while type 1 is stored as it is.
            if (type != 1) {
                try {
                    wrapper.put("it", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json = wrapper.toString();
            } else {
                json = object.toString();
            }
            // optString gives "" when the object has no "id".
            String itemId = object.optString("id");
            int contentType = ContentTypes.fromBookmarkType(type);
            ContentValues values;
            // Content types 5 and 7 without a "Story" field are first converted and then saved
            // with only the lookup id as key; the wrapped json and the publicationKey are not used
            // on this path.
            if ((contentType == 5 || contentType == 7) && TextUtils.isEmpty(object.optString("Story"))) {
                values = ContentBuilder.build(buildObject(object, contentType), id, null, null);
            } else {
                values = ContentBuilder.buildRecord(itemId, json, contentType, id, publicationKey, null);
            }
            if (dataStore == null)
                dataStore = ArticleSaver.getInstance(getApplicationContext());

            // The callback receives the same values that are being saved.
            dataStore.save(values, new ObjectSaveCallback(this, values));
        } catch (Exception e) {
            // Any failure while building or saving is logged by its cause, and nothing is saved
            // for this object.
            Logger.log(e.getCause());
        }
    }

    /**
     * Records the id in the bookmark store; if the store still reports zero entries after the add,
     * it is initialized with the application context.
     */
    void handleRecord(String id) {
        bookmarkStore.add(id);

        if (bookmarkStore.getCount() == 0) {
            try {
                bookmarkStore.initialize(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private JSONObject buildObject(JSONObject object, int type) {
        return JsonConverter.convertJson(object, type);
    }

    @Override
    public void onResponse(RequestInfo requestInfo, Object jsonElement, String id, int type) {
        if (jsonElement != null) {

            // The response is expected to be a JSON array; type 4 needs an array of arrays, and
            // every other type needs an array of objects.
            JSONArray json = (JSONArray) jsonElement;

            // For type 4 the first inner array is kept whole under "items". The hl, dl, id, wu and
            // dm fields are copied from its first entry, and the result is saved as a single
            // object. If reading them throws, the cause is logged and nothing is saved.
            if (type == 4) {
                JSONArray data = json.optJSONArray(0);
                JSONObject showObject=new JSONObject();
                try {
                    showObject.put("hl", data.optJSONObject(0).optString("hl"));
                    showObject.put("dl", data.optJSONObject(0).optString("dl"));
                    showObject.put("id", data.optJSONObject(0).optString("id"));
                    showObject.put("wu", data.optJSONObject(0).optString("wu"));
                    showObject.put("dm", data.optJSONObject(0).optString("dm"));
                    showObject.put("items",data);

                    if (data != null)
                        saveObject(showObject, id, type, requestInfo.config.settings.getPublicationKey());

                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log(e.getCause());
                }catch (Exception e) {
                    Logger.log(e.getCause());
                }
            } else {

                // For other types only the first object of the array is saved; a missing or
                // non-object first entry saves nothing.
                JSONObject object = json.optJSONObject(0);
                if (object != null)
                    saveObject(object, id, type, requestInfo.config.settings.getPublicationKey());
            }
        }
    }

    @Override
    public void onError(LoadError error) {
        Logger.log(error.getCause());
    }

}
