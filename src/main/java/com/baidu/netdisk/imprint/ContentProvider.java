/*
 * Exposes one SQLite table through an Android content provider, and only URIs with the
 * "imprintcard" path under the imprint authority are served. Each operation maps the URI to that
 * table, picks a per-shard database helper from the URI's __shardkey__ parameter, and applies the
 * caller's selection through a SelectionBuilder. Reserved query parameters add behaviour:
 * __groupby__, __having__, __limit__, __onconflict__, __notify__ and __map__. Writes call notify
 * afterwards, and query registers its cursor on the same URI so observers see those changes.
 */
package com.baidu.netdisk.imprint;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.imprint.model.ImprintCardContract;
import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.shard.Bypass;

import java.util.Arrays;
import java.util.HashMap;

public final class ContentProvider extends android.content.ContentProvider {

    private static final int IMPRINTCARD = 1;

    /**
     * Unmatched URIs yield -1, so every URI other than the "imprintcard" path makes the operations
     * below return null or -1.
     */
    private final UriMatcher MATCHER = new UriMatcher(-1) {
        {
            addURI("com.baidu.netdisk.imprint", "imprintcard", IMPRINTCARD);
        }
    };

    /**
     * Caches one helper per shard name for the provider's lifetime; it is read and filled only
     * inside getDatabase while holding this map's lock.
     */
    private final HashMap<String, ImprintDatabaseHelper> DATABASES = new HashMap<>();

    public ContentProvider() {
    }

    @Override
    public boolean onCreate() {
        // No database is opened here; helpers are created lazily on first use in getDatabase.
        return true;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }


    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return null;
        }

        // Absent parameters come back null, so the matching clause is left out of the SQL; e.g.
        // ?__limit__=20 limits the result to 20 rows.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");
        Cursor cursor = builder.where(selection, selectionArgs).query(
                getDatabase(uri).getReadableDatabase(),
                projection, groupBy, having, sortOrder, limit);
        if (cursor != null) {
            // Registering on the request URI lets the notifyChange calls made by notify refresh
            // this cursor's observers.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Nullable
    @Override
    @Deprecated
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }


    @Override
    public synchronized int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            // -1 marks an unmatched URI, distinct from a matched URI that deleted 0 rows.
            return -1;
        }
        int ret = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
        notify(uri, ret);
        return ret;
    }

    @Override
    public synchronized int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }
        int ret = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
        notify(uri, ret);
        return ret;
    }

    @SuppressWarnings({"ConstantConditions", "StatementWithEmptyBody"})
    private void insert(Table table, int onConflict, SQLiteDatabase db, ContentValues[] values) {
        String sql = table.bulkInsert(values, onConflict);
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            if (!(e.getMessage() != null && e.getMessage().toLowerCase().contains("too many terms"))) {
                throw e;
            }
            for (String s : table.bulkInsertGroup(values, onConflict)) {
                db.execSQL(s);
            }
        }
    }


    @Override
    public synchronized int bulkInsert(@NonNull Uri uri, @Nullable ContentValues[] values) {
        int ret = 0;
        // Rows per batch; e.g. 1200 values are inserted as [0,500), [500,1000) and [1000,1200).
        int limit = 500;
        int total = values.length;
        Table table = getBulkInsertTable(uri);
        // An unmatched URI or an empty array returns -1 before the database is opened.
        if (table == null || total <= 0) {
            return -1;
        }

        String conflict = uri.getQueryParameter("__onconflict__");
        // Absent __onconflict__ means 0; a present value must parse as an integer or
        // NumberFormatException is thrown.
        int onConflict = conflict == null ? 0 : Integer.parseInt(conflict);
        SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
        // All batches share one transaction, so if any batch throws, endTransaction runs without
        // setTransactionSuccessful and the earlier batches are rolled back.
        db.beginTransactionNonExclusive();
        try {
            int offset = 0;
            int next = 0;
            // insert in chunks of at most 500 rows
            while (next * limit < total) {
                int end = Math.min(next * limit + limit, total);
                if (end <= next * limit) {
                    break;
                }
                ContentValues[] array = Arrays.copyOfRange(values, next * limit, end);
                ++next;
                insert(table, onConflict, db, array);
                offset = end;
            }
            if (offset < total) {
                ContentValues[] array = Arrays.copyOfRange(values, offset, total);
                insert(table, onConflict, db, array);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The full input length is passed as the affected count, which only matters for the
        // DISABLE_EMPTY check in notify.
        notify(uri, values.length);
        return ret;
    }

    private boolean notify(Uri uri, int affected) {
        String notify = uri.getQueryParameter("__notify__");
        if (notify == null || "".equals(notify) || ("DISABLE_EMPTY".equals(notify) && affected > 0)) {
            getContext().getContentResolver().notifyChange(uri, null, false);
            String map = uri.getQueryParameter("__map__");
            if (map != null && !"".equals(map)) {
                String[] maps = map.split("@@@");
                for (String s : maps) {
                    if (s == null || "".equals(s)) {
                    } else {
                        getContext().getContentResolver().notifyChange(Uri.parse(s), null, false);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only IMPRINTCARD URIs support bulk insert; others get null, which bulkInsert turns into -1.
     */
    private Table getBulkInsertTable(Uri uri) {
        switch (MATCHER.match(uri)) {
            case IMPRINTCARD:
                return ImprintCardContract.TABLE;
        }
        return null;
    }

    private SelectionBuilder buildQuerySelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        switch (MATCHER.match(uri)) {
            case IMPRINTCARD:
                builder.table(ImprintCardContract.TABLE);
                break;
            default:
                return null;
        }
        return builder;
    }

    /**
     * Resolves the shard name from __shardkey__ through Bypass and returns the cached helper for
     * it, creating one on first request. Holding the DATABASES lock keeps two threads from
     * creating separate helpers for the same shard.
     */
    private ImprintDatabaseHelper getDatabase(Uri uri) {
        String shardkey = uri.getQueryParameter("__shardkey__");
        String shard = new Bypass().shard(shardkey);
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(shard)) {
                DATABASES.put(shard, new ImprintDatabaseHelper(getContext(), shard));
            }
            return DATABASES.get(shard);
        }
    }
}
