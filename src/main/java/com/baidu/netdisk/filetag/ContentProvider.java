/*
 * Serves the file-tag node table through a content provider, and each shard key gets its own
 * SQLite database. Every operation matches the URI to the table, picks a database from the
 * __shardkey__ query parameter, then reads or writes through a SelectionBuilder or through bulk
 * SQL. Other reserved query parameters carry group-by, having, limit, conflict and notification
 * options. Writes are synchronized on the provider and notify afterwards, while queries are not
 * synchronized.
 */
package com.baidu.netdisk.filetag;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.shard.Bypass;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Cover: 文件标签配置数据contentProvider
 */
public final class ContentProvider extends android.content.ContentProvider {

    private static final int FILE_TAG_CONTENT = 0x1;

    /**
     * Only the file_tag/content path under this authority matches; any other URI gives NO_MATCH,
     * which the operations turn into null or -1.
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            this.addURI("com.baidu.netdisk.youth.filetag", "file_tag/content", FILE_TAG_CONTENT);
        }
    };

    /**
     * Holds one open helper per shard name, made on first use and kept for the provider's
     * lifetime, under its own lock because queries are not synchronized.
     */
    private final HashMap<String, FileTagDatabaseHelper> DATABASES = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    @Deprecated
    public Uri insert(Uri uri, ContentValues value) {
        return null;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return null;
        }
        // These clauses arrive as reserved query parameters, and any that are absent are passed on
        // as null.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");
        Cursor cursor = builder.where(selection, selectionArgs)
                .query(getDatabase(uri).getReadableDatabase(), projection, groupBy, having, sortOrder, limit);
        if (cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }
        int ret = builder
                .where(selection, selectionArgs)
                .delete(getDatabase(uri).getWritableDatabase());
        notify(uri, ret);
        return ret;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }
        int ret = builder
                .where(selection, selectionArgs)
                .update(getDatabase(uri).getWritableDatabase(), values);
        notify(uri, ret);
        return ret;
    }

    private void insert(Table table, int conflictAlgorithm, SQLiteDatabase db, ContentValues[] values) {
        String sql = table.bulkInsert(values, conflictAlgorithm);
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            // Only a statement that SQLite rejects as having too many terms, found by its
            // lowercased message, falls back to running the grouped smaller statements; any other
            // error propagates.
            if (e.getMessage() == null || !e.getMessage().toLowerCase().contains("too many terms")) {
                throw e;
            }
            String[] group = table.bulkInsertGroup(values, conflictAlgorithm);
            for (String itr : group) {
                db.execSQL(itr);
            }
        }
    }

    /**
     * 通知
     */
    private boolean notify(Uri uri, int ret) {
        String notify = uri.getQueryParameter("__notify__");
        if (notify != null && !"".equals(notify)
                && (!"DISABLE_EMPTY".equals(notify) || ret <= 0)) {
            return false;
        }
        getContext().getContentResolver().notifyChange(uri, null, false);
        String map = uri.getQueryParameter("__map__");
        if (map == null || "".equals(map)) {
            return true;
        }
        // __map__ holds extra URIs joined by @@@, and each one is notified after the main URI,
        // with empty pieces skipped.
        String[] uris = map.split("@@@");
        for (String itr : uris) {
            if (itr != null && !"".equals(itr)) {
                getContext().getContentResolver().notifyChange(Uri.parse(itr), null, false);
            }
        }
        return true;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        final int size = values.length;
        Table table = getBulkInsertTable(uri);
        if (table == null || size <= 0) {
            return -1;
        }
        String conflict = uri.getQueryParameter("__onconflict__");
        // A non-numeric __onconflict__ throws NumberFormatException, and an absent one gives 0.
        int conflictAlgorithm = conflict != null ? Integer.parseInt(conflict) : 0;
        SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
        db.beginTransactionNonExclusive();
        try {
            int index = 0;
            int end = 0;
            do {
                // Works in chunks of 500: for 1200 values the loop inserts 0–500, 500–1000 and
                // 1000–1200, then index 3 gives end 1200 and start 1500, so it stops, and since
                // end equals size the tail step is skipped.
                end = Math.min(index * 500 + 500, size);
                if (index * 500 >= end) {
                    break;
                }
                insert(table, conflictAlgorithm, db,
                        Arrays.copyOfRange(values, index * 500, end));
                index++;
            } while (true);
            if (end < size) {
                insert(table, conflictAlgorithm, db, Arrays.copyOfRange(values, end, size));
            }
            // All chunks commit together; an exception skips this line, so endTransaction rolls
            // back every chunk.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notify(uri, values.length);
        // Success returns 0 rather than a row count, while notify receives values.length, so
        // DISABLE_EMPTY still fires.
        return 0;
    }

    private Table getBulkInsertTable(Uri uri) {
        int ret = MATCHER.match(uri);
        switch (ret) {
            case FILE_TAG_CONTENT:
                return FileTagNodeContract.FILE_TAG_NODE_TABLE;
            default:
                break;
        }
        return null;
    }

    private SelectionBuilder buildQuerySelection(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        int ret = MATCHER.match(uri);
        switch (ret) {
            case FILE_TAG_CONTENT:
                builder.table(FileTagNodeContract.FILE_TAG_NODE_TABLE);
                break;
            default:
                return null;
        }
        return builder;
    }

    private FileTagDatabaseHelper getDatabase(Uri uri) {
        // The shard key is mapped through Bypass before the lookup, and the same shard always gets
        // the same helper, so each shard reuses one helper.
        final String shardkey = uri.getQueryParameter("__shardkey__");
        String shard = new Bypass().shard(shardkey);
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(shard)) {
                DATABASES.put(shard, new FileTagDatabaseHelper(getContext(), shard));
            }
            return DATABASES.get(shard);
        }
    }
}
