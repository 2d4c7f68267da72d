/*
 * Serves the privilege table through a content provider. Each request URI is matched to the table,
 * and its query parameters control grouping, limits, conflict handling, change notification and
 * which database shard is used. Query, delete and update go through a SelectionBuilder, while bulk
 * inserts are written in batches of 500 inside one transaction. Each distinct shard id gets its
 * own cached database helper. Writes are synchronized on the provider, and after a write,
 * observers of the URI and of any URIs listed in __map__ may be notified.
 */
package com.baidu.netdisk.enterprise.business;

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
 * Provider的实现。
 */

public final class ContentProvider extends android.content.ContentProvider {

    private static final int ENTERPRISE_PRIVILEGE_PRODUCT = 1;

    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.enterprise.business", "enterprise_privilege/product", ENTERPRISE_PRIVILEGE_PRODUCT);
        }
    };

    /**
     * 数据库实例的缓存。
     */
    private final HashMap<String, PrivilegeDatabaseHelper> DATABASES = new HashMap<String, PrivilegeDatabaseHelper>();

    @Override
    public boolean onCreate() {
        return true;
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

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unmatched URI yields null here, and -1 from delete and update.
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return null;
        }
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");
        // GROUP BY, HAVING and LIMIT come from reserved query parameters, and any parameter that
        // is absent gives null.
        Cursor cursor = builder.where(selection, selectionArgs).query(getDatabase(uri).getReadableDatabase(),
                projection, groupBy, having, sortOrder, limit);
        if (cursor != null) {
            // Registering the URI lets the cursor observe the notifyChange calls made after
            // writes.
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

        int deleteCount = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
        notify(uri, deleteCount);
        return deleteCount;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }
        int updateCount = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
        notify(uri, updateCount);
        return updateCount;
    }

    private void insert(Table table, int onConflict, SQLiteDatabase database, ContentValues[] values) {
        String sql = table.bulkInsert(values, onConflict);
        try {
            database.execSQL(sql);
        } catch (SQLiteException errorInfo) {
            // Only this message is treated as recoverable. Any other SQLiteException is rethrown,
            // so bulkInsert skips setTransactionSuccessful and the whole batch rolls back.
            if (errorInfo.getMessage() != null && errorInfo.getMessage().toLowerCase().contains("too many terms")) {
                // SQL 项过多时改为分组插入
                for (String sql1 : table.bulkInsertGroup(values, onConflict)) {
                    database.execSQL(sql1);
                }
            } else {
                throw errorInfo;
            }
        }
    }

    private boolean notify(Uri uri, int insertCount) {
        String notifyFlag = uri.getQueryParameter("__notify__");
        // Notification runs when __notify__ is absent or empty, or when it is DISABLE_EMPTY and at
        // least one row changed; any other value suppresses it. Example: DISABLE_EMPTY with a
        // delete count of 0 sends nothing.
        if (notifyFlag == null || "".equals(notifyFlag) || ("DISABLE_EMPTY".equals(notifyFlag) && insertCount > 0)) {
            getContext().getContentResolver().notifyChange(uri, null, false);

            String mapUri = uri.getQueryParameter("__map__");
            if (mapUri != null && !"".equals(mapUri)) {
                // __map__ holds extra URIs joined by @@@. Empty segments, such as those from a
                // doubled separator, are skipped.
                String[] notifyMaps = mapUri.split("@@@");
                for (String map : notifyMaps) {
                    if (map == null || "".equals(map)) {
                        continue;
                    }
                    getContext().getContentResolver().notifyChange(Uri.parse(map), null, false);
                }
            }

            return true;
        }
        return false;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        final int length = values.length;

        Table table = getBulkInsertTable(uri);
        // Empty input or an unmatched URI returns -1 without opening a database.
        if (table == null || length <= 0) {
            return -1;
        }

        String conflictOptionString = uri.getQueryParameter("__onconflict__");
        // Without __onconflict__ the option is 0. A non-numeric value throws NumberFormatException
        // before any write happens.
        int conflictOption = conflictOptionString == null ? 0 : Integer.parseInt(conflictOptionString);

        int result = 0;
        SQLiteDatabase database = getDatabase(uri).getWritableDatabase();
        database.beginTransactionNonExclusive();
        try {
            // 每 500 条一批插入
            int slice = 500;
            int i = 0;
            int j;
            // Example: 1200 rows give the slices [0,500), [500,1000) and [1000,1200). The loop
            // stops when i*500 reaches 1500, and j already equals length, so the trailing insert
            // below does not run.
            for (i = 0, j = 0; i * slice < length && j < length; ++i) {
                j = Math.min(i * slice + slice, length);
                if (i * slice < j) {
                    insert(table, conflictOption, database, Arrays.copyOfRange(values, i * slice, j));
                }
            }
            if (j < length) {
                insert(table, conflictOption, database, Arrays.copyOfRange(values, j, length));
            }
            database.setTransactionSuccessful();
            // The result is the input length, not a row count reported by SQLite.
            result = length;
        } finally {
            database.endTransaction();
        }

        // An exception inside the transaction propagates past this point, so failed inserts send
        // no notification.
        notify(uri, values.length);
        return result;

    }

    private Table getBulkInsertTable(Uri uri) {
        switch (MATCHER.match(uri)) {
            case ENTERPRISE_PRIVILEGE_PRODUCT:
                return CertificationUserPrivilegeContract.privilegeTable;
            default:
                return null;
        }
    }

    /**
     * 根据请求url构造SelectionBuilder
     *
     * @param uri 指定url
     * @return SelectoinBuilder
     */
    private SelectionBuilder buildQuerySelection(final Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        int match = MATCHER.match(uri);
        switch (match) {
            case ENTERPRISE_PRIVILEGE_PRODUCT:
                builder.table(CertificationUserPrivilegeContract.privilegeTable);
                break;
            default:
                return null;
        }
        return builder;
    }

    /**
     * 根据URI请求获取数据库实例
     *
     * @param uri 需要请求的URI
     * @return 数据库实例
     */
    private PrivilegeDatabaseHelper getDatabase(final Uri uri) {
        String bypassKey = uri.getQueryParameter("__shardkey__");
        Bypass bypass = new Bypass();
        // Bypass maps the __shardkey__ value to an id. The helper cache is keyed by that id, and
        // the id also prefixes the database file name.
        String dctid = bypass.shard(bypassKey);
        // Locking the map stops two threads from creating separate helpers for the same id,
        // because query is not synchronized on the provider.
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(dctid)) {

                DATABASES.put(dctid, new PrivilegeDatabaseHelper(getContext(), dctid));
            }
            return DATABASES.get(dctid);
        }
    }

}
