/*
 * Serves the about-me tool node data through a content provider backed by one SQLite database per
 * shard. Each call maps its URI through MATCHER to a table definition or, for queries only, to a
 * joined view, and picks the database from the URI's __shardkey__ parameter through getDatabase,
 * which opens helpers lazily and caches them. Reads go through query, and writes go through
 * delete, update and bulkInsert, which are synchronized on the provider. After a write, notify
 * signals the changed URI and any URIs listed in __map__, and notifyView then signals each view
 * built from the changed table.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.shard.Bypass;
import com.torsavio.kotlin.database.shard.ShardUri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class ContentProvider extends android.content.ContentProvider {

    /**
     * Match codes returned by MATCHER: 1 to 3 name the writable tables, and 4 and 5 name the
     * joined views, which only query accepts.
     */
    private static final int MY_PERSONAL_ASSETS = 1;
    private static final int MY_NODE_CLICK = 2;
    private static final int MY_SETTINGS = 3;
    private static final int VIEW_MY_PERSONAL_ASSETS = 4;
    private static final int VIEW_MY_SETTINGS = 5;
    /**
     * Public URIs of the two views, also used as keys of VIEW_TO_TABLE_URI so that table edits can
     * signal the views.
     */
    public static final ShardUri V_VIEW_MY_PERSONAL_ASSETS =
            new ShardUri("content://com.baidu.netdisk.youth.ui.aboutme.model.data/view_my_personal_assets");
    public static final ShardUri V_VIEW_MY_SETTINGS =
            new ShardUri("content://com.baidu.netdisk.youth.ui.aboutme.model.data/view_my_settings");

    /**
     * Paths outside these five give UriMatcher.NO_MATCH, which each switch below sends to its
     * default branch.
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.youth.ui.aboutme.model.data", "my_personal_assets", MY_PERSONAL_ASSETS);
            addURI("com.baidu.netdisk.youth.ui.aboutme.model.data", "my_node_click", MY_NODE_CLICK);
            addURI("com.baidu.netdisk.youth.ui.aboutme.model.data", "my_settings", MY_SETTINGS);
            addURI("com.baidu.netdisk.youth.ui.aboutme.model.data", "view_my_personal_assets", VIEW_MY_PERSONAL_ASSETS);
            addURI("com.baidu.netdisk.youth.ui.aboutme.model.data", "view_my_settings", VIEW_MY_SETTINGS);
        }
    };

    /**
     * One helper per shard name, filled lazily by getDatabase and kept for the provider's
     * lifetime.
     */
    private final HashMap<String, ToolsDatabaseHelper> DATABASES = new HashMap<>();

    /**
     * Maps each view URI to the match codes of the tables it joins, in line with the LEFT JOINs in
     * ToolsDatabaseHelper; my_node_click is in both sets, so a change to it signals both views.
     */
    private final HashMap<Uri, HashSet<Integer>>
            VIEW_TO_TABLE_URI = new HashMap<Uri, HashSet<Integer>>() {
        {
            put(V_VIEW_MY_PERSONAL_ASSETS.invoke(""), new HashSet<Integer>() {
                {
                    add(MY_PERSONAL_ASSETS);
                    add(MY_NODE_CLICK);
                }
            });
            put(V_VIEW_MY_SETTINGS.invoke(""), new HashSet<Integer>() {
                {
                    add(MY_NODE_CLICK);
                    add(MY_SETTINGS);
                }
            });
        }
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String selection, String[] selectionArgs, String orderBy) {
        // An unmatched URI gives a null builder, and the query returns null instead of throwing.
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return null;
        }

        // Grouping, having and limit travel as URI query parameters because ContentProvider.query
        // has no arguments for them; absent ones come back null.
        final String groupBy = uri.getQueryParameter("__groupby__");
        final String having = uri.getQueryParameter("__having__");
        final String limit = uri.getQueryParameter("__limit__");

        Cursor cursor = builder.where(selection, selectionArgs).query(getDatabase(uri).getReadableDatabase(),
                strings, groupBy, having, orderBy, limit);
        if (cursor != null) {
            // Registering the URI lets the notifyChange calls made by the write methods reach
            // observers of this cursor.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    @Deprecated
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Single-row inserts return null without writing; rows are added only through bulkInsert.
        return null;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the three tables can be edited; view URIs and unknown paths return -1 without
        // touching a database.
        final SelectionBuilder builder = buildEditSelection(uri);
        if (builder == null) {
            return -1;
        }

        int count = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
        // View notifications follow only when notify actually signalled the table URI, so a
        // __notify__ value that suppresses one suppresses both.
        if (notify(uri, count)) {
            notifyView(uri, count);
        }

        return count;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values,
                                   String selection, String[] selectionArgs) {
        final SelectionBuilder builder = buildEditSelection(uri);
        if (builder == null) {
            return -1;
        }

        int count = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
        if (notify(uri, count)) {
            notifyView(uri, count);
        }

        return count;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        // An empty array or an unknown URI returns -1.
        final int total = values.length;
        final Table table = getBulkInsertTable(uri);
        if (table == null || total <= 0) {
            return -1;
        }
        final String onConflictStr = uri.getQueryParameter("__onconflict__");
        // __onconflict__ is parsed as an integer such as SQLiteDatabase.CONFLICT_NONE, which is
        // the default; a non-numeric value makes Integer.parseInt throw before the transaction
        // starts.
        final int onConflict = onConflictStr == null ? SQLiteDatabase.CONFLICT_NONE : Integer.parseInt(onConflictStr);
        final SQLiteDatabase database = getDatabase(uri).getWritableDatabase();
        int start = 0;
        int i = 0;
        // All chunks share one transaction, so an exception in any chunk skips
        // setTransactionSuccessful, and endTransaction rolls back every row of the call.
        database.beginTransactionNonExclusive();
        try {
            // insert in chunks of 500 rows
            while (i * 500 <= total && start < total) {
                // For 1200 rows the loop inserts [0,500), [500,1000) and [1000,1200) and leaves
                // start equal to total; for 1000 rows it stops after the second chunk because
                // start has reached total.
                start = Math.min(i * 500 + 500, total);
                int limit = i * 500;
                if (limit < start) {
                    insert(table, onConflict, database, Arrays.copyOfRange(values, i * 500, start));
                }
                i++;
            }
            if (start < total) {
                insert(table, onConflict, database, Arrays.copyOfRange(values, start, total));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Notifications use the number of rows passed in, not the number SQLite stored.
        if (notify(uri, values.length)) {
            notifyView(uri, values.length);
        }

        // Success returns 0, not the row count.
        return 0;
    }

    private void insert(Table table, int onConflict, SQLiteDatabase database, ContentValues[] contentValuesArr) {
        // Each chunk is first tried as the single statement built by table.bulkInsert.
        String bulkInsertSQL = table.bulkInsert(contentValuesArr, onConflict);
        try {
            database.execSQL(bulkInsertSQL);
        } catch (SQLiteException e) {
            // The retry is chosen only by the message text: an error containing "too many terms"
            // is retried as the statements from bulkInsertGroup, and any other error is rethrown
            // and aborts the whole transaction.
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("too many terms")) {
                String[] bulkInsertGroupSQLs = table.bulkInsertGroup(contentValuesArr, onConflict);
                for (String bulkInsertGroupSQL : bulkInsertGroupSQLs) {
                    database.execSQL(bulkInsertGroupSQL);
                }
            } else {
                throw e;
            }
        }
    }

    /**
     * Absent or empty __notify__ signals, "DISABLE_EMPTY" signals only when count is above 0, and
     * any other value never signals; for example, a DISABLE_EMPTY delete that matched 0 rows
     * returns false and sends nothing.
     */
    private boolean notify(Uri uri, int count) {
        String notify = uri.getQueryParameter("__notify__");
        if (notify != null
                && !"".equals(notify)
                && (!"DISABLE_EMPTY".equals(notify) || count <= 0)) {
            return false;
        }
        getContext().getContentResolver().notifyChange(uri, null, false);
        notify = uri.getQueryParameter("__map__");
        if (notify != null && !"".equals(notify)) {
            // __map__ lists extra URIs joined by "@@@", and empty pieces, such as one left by a
            // leading separator, are skipped.
            String[] uris = notify.split("@@@");
            for (String uriStr : uris) {
                if (uriStr != null && !"".equals(uriStr)) {
                    getContext().getContentResolver().notifyChange(Uri.parse(uriStr), null, false);
                }
            }
        }
        return true;
    }

    private void notifyView(Uri tableUri, int count) {
        // A delete on my_node_click signals both view URIs, while one on my_settings signals only
        // view_my_settings; each view is notified with its own URI's query parameters, not those
        // of the changed URI.
        for (Map.Entry<Uri, HashSet<Integer>> entry : VIEW_TO_TABLE_URI.entrySet()) {
            if (entry.getValue().contains(MATCHER.match(tableUri)) &&
                    !entry.getKey().getPath().equals(tableUri.getPath())) {
                notify(entry.getKey(), count);
            }
        }
    }

    /**
     * Queries accept all five codes; the view cases need the shard's helper because the View
     * objects are fields of ToolsDatabaseHelper.
     */
    private SelectionBuilder buildQuerySelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = MATCHER.match(uri);
        switch (match) {
            case MY_PERSONAL_ASSETS:
                builder.table(PersonalAssetsToolNodeContract.DEFINITION);
                break;
            case MY_NODE_CLICK:
                builder.table(NodeTaskContract.DEFINITION);
                break;
            case MY_SETTINGS:
                builder.table(SettingsToolNodeContract.DEFINITION);
                break;
            case VIEW_MY_PERSONAL_ASSETS:
                builder.view(getDatabase(uri).personalNodesWithTaskView);
                break;
            case VIEW_MY_SETTINGS:
                builder.view(getDatabase(uri).settingsNodesWithTaskView);
                break;
            default:
                return null;
        }
        return builder;
    }

    /**
     * Same table mapping as buildQuerySelection without the views, so edits to a view URI are
     * refused.
     */
    private SelectionBuilder buildEditSelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = MATCHER.match(uri);
        switch (match) {
            case MY_PERSONAL_ASSETS:
                builder.table(PersonalAssetsToolNodeContract.DEFINITION);
                break;
            case MY_NODE_CLICK:
                builder.table(NodeTaskContract.DEFINITION);
                break;
            case MY_SETTINGS:
                builder.table(SettingsToolNodeContract.DEFINITION);
                break;
            default:
                return null;
        }
        return builder;
    }

    private Table getBulkInsertTable(Uri uri) {
        final int match = MATCHER.match(uri);
        switch (match) {
            case MY_PERSONAL_ASSETS:
                return PersonalAssetsToolNodeContract.DEFINITION;
            case MY_NODE_CLICK:
                return NodeTaskContract.DEFINITION;
            case MY_SETTINGS:
                return SettingsToolNodeContract.DEFINITION;
            default:
                return null;
        }
    }

    /**
     * The helper cache is keyed by the resolved shard name. The lookup is made under the same lock
     * as the insert, since the map may be resized by another shard's insert at the same time.
     */
    private ToolsDatabaseHelper getDatabase(Uri uri) {
        // Bypass turns the __shardkey__ value into the map key and the file-name prefix, so
        // different shard keys read and write separate database files.
        String shardName = uri.getQueryParameter("__shardkey__");
        String shard = new Bypass()
                .shard(shardName);
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(shard)) {
                DATABASES.put(shard, new ToolsDatabaseHelper(getContext(), shard));
            }
            return DATABASES.get(shard);
        }
    }
}
