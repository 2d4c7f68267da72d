/*
 * Exposes the story image table through a content URI and routes query, update, delete and bulk
 * insert to a SQLite database chosen for each request. Each call matches the URI to pick the table
 * and reads control values from reserved query parameters: shard key, grouping, limit, conflict
 * mode and notification mode. getDatabase resolves the database and keeps one StoryDatabaseHelper
 * per database name. Every write ends by calling notify, which tells observers of the URI, and
 * optionally of extra URIs, that data changed.
 */
package com.baidu.netdisk.story;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.story.model.StoryImageContract;
import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.shard.Bypass;

import java.util.Arrays;
import java.util.HashMap;

public final class ContentProvider extends android.content.ContentProvider {

    private static final int STORYIMAGE = 1;

    /**
     * Recognises only the storyimage path under the story authority; any other URI gives NO_MATCH,
     * which makes the provider methods return null or -1.
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.story", "storyimage", STORYIMAGE);
        }
    };

    /**
     * Cache of opened database helpers keyed by database name; getDatabase guards every access by
     * locking on this map.
     */
    private final HashMap<String, StoryDatabaseHelper> DATABASES =
            new HashMap<String, StoryDatabaseHelper>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (null == builder) {
            return null;
        }
        // getQueryParameter returns null for an absent parameter, so grouping, having and limit
        // that the caller did not set reach the builder as null.
        final String groupBy = uri.getQueryParameter("__groupby__");
        final String having = uri.getQueryParameter("__having__");
        final String limit = uri.getQueryParameter("__limit__");
        final SQLiteDatabase db = getDatabase(uri).getReadableDatabase();
        Cursor cursor = builder.where(selection, selectionArgs).query(db,
                projection, groupBy, having, sortOrder, limit);
        if (null != cursor) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Deprecated
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Returns -1, not 0, for an unmatched URI, so a caller can tell an unknown path from a delete
     * that matched no rows.
     */
    @Override
    public synchronized int delete(Uri uri, String selection,
                                   String[] selectionArgs) {
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (null == builder) {
            return -1;
        }
        final SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
        int result = builder.where(selection, selectionArgs).delete(db);
        notify(uri, result);
        return result;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values,
                                   String selection, String[] selectionArgs) {
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (null == builder) {
            return -1;
        }
        final SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
        int result = builder.where(selection, selectionArgs).update(db, values);
        notify(uri, result);
        return result;
    }

    /**
     * Runs one multi-row INSERT built by the table. If SQLite rejects it with a message containing
     * "too many terms", the same rows are rerun as the smaller statements from bulkInsertGroup.
     * Any other SQLite error is rethrown, which skips setTransactionSuccessful in bulkInsert so
     * the whole bulk insert rolls back.
     */
    private void insert(Table table, int flag, SQLiteDatabase db, ContentValues[] values) {
        String sql = table.bulkInsert(values, flag);
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            if (e.getMessage() != null
                    && e.getMessage().toLowerCase().contains("too many terms")) {
                // fall back to smaller grouped statements
                for (String group : table.bulkInsertGroup(values, flag)) {
                    db.execSQL(group);
                }
            } else {
                throw e;
            }
        }
    }

    /**
     * Sends change notifications unless __notify__ suppresses them, and returns whether it sent
     * any. An absent or empty value always notifies. DISABLE_EMPTY notifies only when result is
     * positive, so a delete of zero rows stays silent. Any other value never notifies.
     */
    private boolean notify(Uri uri, int result) {
        String params = uri.getQueryParameter("__notify__");
        if (params == null || "".equals(params)
                || ("DISABLE_EMPTY".equals(params)
                && result > 0)) {
            getContext().getContentResolver().notifyChange(uri, null, false);
            String map = uri.getQueryParameter("__map__");
            if (map == null || "".equals(map)) {
                return true;
            }
            // __map__ holds extra URIs joined by @@@, and empty pieces are skipped;
            // first@@@@@@second splits into first, an empty piece and second, and only the two
            // URIs are notified.
            for (String _uri : map.split("@@@")) {
                if (_uri == null || "".equals(_uri)) {
                    continue;
                }
                getContext().getContentResolver().notifyChange(Uri.parse(_uri), null, false);
            }
            return true;
        }
        return false;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        int size = values.length;
        final Table table = getBulkInsertTable(uri);
        if (null == table) {
            return -1;
        }
        if (size > 0) {
            int onconflict = 0;
            String onConflictStr = uri.getQueryParameter("__onconflict__");
            if (onConflictStr != null) {
                // A missing __onconflict__ means flag 0; a non-numeric value throws
                // NumberFormatException before any database work starts.
                onconflict = Integer.parseInt(onConflictStr);
            }
            final SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
            // One transaction spans all batches, so on an exception no row from this call is
            // committed.
            db.beginTransactionNonExclusive();
            try {
                // insert in batches of 500 rows
                int start = 0;
                int end = 0;
                int i = 0;
                while (start < size) {
                    end = start + 500;
                    if (end > size) {
                        end = size;
                    }
                    if (start < end) {
                        insert(table, onconflict, db, Arrays.copyOfRange(values, start, end));
                    }
                    start = ++i * 500;
                }
                if (end < size) {
                    insert(table, onconflict, db, Arrays.copyOfRange(values, end, size));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Passes the number of rows submitted, which is positive here, so DISABLE_EMPTY does
            // not suppress this notification.
            notify(uri, values.length);
            return 0;
        }
        return -1;
    }

    private Table getBulkInsertTable(Uri uri) {
        Table table = null;
        switch (MATCHER.match(uri)) {
            case STORYIMAGE:
                table = StoryImageContract.storyImageTable;
                break;
        }
        return table;
    }

    private SelectionBuilder buildQuerySelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        boolean match = false;
        switch (MATCHER.match(uri)) {
            case STORYIMAGE:
                builder.table(StoryImageContract.storyImageTable);
                match = true;
                break;
        }
        return match ? builder : null;
    }

    /**
     * The shard key, null when absent, is mapped to a database name by Bypass. Holding the map
     * lock means concurrent callers for the same name get one shared helper.
     */
    private StoryDatabaseHelper getDatabase(Uri uri) {
        String shardKey = uri.getQueryParameter("__shardkey__");
        Bypass bypass = new Bypass();
        String dbName = bypass.shard(shardKey);
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(dbName)) {
                final StoryDatabaseHelper dbHelper = new StoryDatabaseHelper(getContext(), dbName);
                DATABASES.put(dbName, dbHelper);
            }
            return DATABASES.get(dbName);
        }
    }
}
