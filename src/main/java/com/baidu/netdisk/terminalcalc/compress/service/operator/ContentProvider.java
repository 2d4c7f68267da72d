/*
 * Serves the input table through a single content URI. Query, update and delete map the URI to the
 * table with UriMatcher and build the SQL with SelectionBuilder, and each picks a per-shard SQLite
 * helper from the __shardkey__ query parameter. Reserved query parameters (__groupby__,
 * __having__, __limit__, __onconflict__, __notify__, __map__) carry the extra options. Writes then
 * notify observers of the URI and of any URIs listed in __map__. insert(Uri) returns null, so rows
 * enter through bulkInsert, which writes them in chunks of 500 inside one transaction.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator;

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

public final class ContentProvider extends android.content.ContentProvider {

    /**
     * The match code for the input_parameters path.
     */
    private static final int INPUT_PARAMETERS = 1;

    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.terminalcalc.compress.service.operator", "input_parameters", INPUT_PARAMETERS);
        }
    };

    /**
     * Caches one helper per shard name, and all access goes through synchronized(DATABASES).
     */
    private final HashMap<String, InputDatabaseHelper> DATABASES = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unmatched URI returns a null cursor, not an exception.
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return null;
        }
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");
        Cursor cursor = builder
                .where(selection, selectionArgs)
                .query(getDatabase(uri).getReadableDatabase(), projection,
                        groupBy, having, sortOrder, limit);
        if (cursor != null) {
            // Registers the cursor so observers notified on this URI see it as changed.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    @Deprecated
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            // Returns -1 for an unmatched URI; update uses the same convention.
            return -1;
        }
        int result = builder
                .where(selection, selectionArgs)
                .delete(getDatabase(uri).getWritableDatabase());
        notify(uri, result);
        return result;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }
        int result = builder
                .where(selection, selectionArgs)
                .update(getDatabase(uri).getWritableDatabase(), values);
        notify(uri, result);
        return result;
    }

    private void insert (Table table, int conflictAlgorithm, SQLiteDatabase database, ContentValues[] values) {
        // Tries one bulk statement first. If SQLite rejects it with a message containing "too many
        // terms", the grouped statements from bulkInsertGroup run instead, and any other
        // SQLiteException is rethrown.
        String bulk = table.bulkInsert(values, conflictAlgorithm);
        try {
            database.execSQL(bulk);
        } catch (SQLiteException e) {
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("too many terms")) {
                for (String command : table.bulkInsertGroup(values, conflictAlgorithm)) {
                    database.execSQL(command);
                }
            } else {
                throw e;
            }
        }
    }

    private boolean notify(Uri rawUri, int updated) {
        String notifyFlag = rawUri.getQueryParameter("__notify__");
        // Notifies when __notify__ is absent or empty, or when it is DISABLE_EMPTY and at least
        // one row changed; any other value suppresses notification. For example, DISABLE_EMPTY
        // with 0 rows deleted sends nothing and returns false.
        if (notifyFlag == null || "".equals(notifyFlag) || ("DISABLE_EMPTY".equals(notifyFlag) && updated > 0)) {
            getContext().getContentResolver().notifyChange(rawUri, null, false);
            String map = rawUri.getQueryParameter("__map__");
            if (map != null && !"".equals(map)) {
                // __map__ holds extra URIs joined by "@@@", and empty entries are skipped.
                String[] maps = map.split("@@@");
                for (String mapUri : maps) {
                    if (mapUri != null && !"".equals(mapUri)) {
                        getContext().getContentResolver().notifyChange(Uri.parse(mapUri), null, false);
                    }
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        int size = values.length;
        final Table table = getBulkInsertTable(uri);
        // An empty array or an unmatched URI returns -1 before any database is opened.
        if (table == null || size <= 0) {
            return -1;
        }
        String cf = uri.getQueryParameter("__onconflict__");
        // An absent __onconflict__ means algorithm 0, and a non-numeric value throws
        // NumberFormatException.
        int conflictAlgorithm = cf == null ? 0 : Integer.parseInt(cf);
        SQLiteDatabase database = getDatabase(uri).getWritableDatabase();
        // All chunks share one transaction, so an exception from any chunk rolls back every row in
        // the call.
        database.beginTransactionNonExclusive();
        int start = 0;
        int end = 0;
        try {
            // insert in chunks of at most 500 rows
            while (true) {
                start = end;
                if (start >= size) {
                    break;
                }
                end = Math.min(start + 500, size);
                insert(table, conflictAlgorithm, database, Arrays.copyOfRange(values, start, end));
            }
            if (end < size) {
                insert(table, conflictAlgorithm, database, Arrays.copyOfRange(values, end, size));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Notification uses the requested row count, so DISABLE_EMPTY still fires for any
        // non-empty batch.
        notify(uri, values.length);
        return 0;
    }

    private Table getBulkInsertTable(Uri uri) {
        switch (MATCHER.match(uri)) {
            case INPUT_PARAMETERS:
                return InputContract.inputTable;
        }
        return null;
    }

    private SelectionBuilder buildQuerySelection(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        switch (MATCHER.match(uri)) {
            case INPUT_PARAMETERS:
                builder.table(InputContract.inputTable);
                break;
            default:
                return null;
        }
        return builder;
    }

    private InputDatabaseHelper getDatabase(Uri uri) {
        String column = uri.getQueryParameter("__shardkey__");
        // The shard name from Bypass also prefixes the database file name in InputDatabaseHelper.
        String shard = new Bypass().shard(column);
        synchronized (DATABASES) {
            // Creates the helper lazily on the first request for each shard.
            if (!DATABASES.containsKey(shard)) {
                DATABASES.put(shard, new InputDatabaseHelper(getContext(), shard));
            }
            return DATABASES.get(shard);
        }
    }
}
