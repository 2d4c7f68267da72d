/*
 * Exposes one SQLite table through Android's content-provider interface, with every query, update,
 * delete and bulk insert going through the single URI registered in MATCHER. Each operation first
 * maps the URI to the table through buildQuerySelection or getBulkInsertTable, and returns null or
 * -1 when the URI is not recognised. It then runs against the database from the helper created in
 * onCreate. Extra SQL clauses and behaviour come from reserved URI query parameters: __groupby__,
 * __having__, __limit__, __onconflict__, __notify__ and __map__. Each write ends in notify, which
 * uses those parameters to decide whether observers of the URI and of any listed extra URIs are
 * signalled.
 */
package com.baidu.netdisk.prioritydialog.data;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract;
import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;

import java.util.Arrays;

public final class ContentProvider extends android.content.ContentProvider {

    /**
     * uri匹配器
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH){
        {
            String authority = "com.baidu.netdisk.youth.prioritydialog.data";
            addURI(authority, "prioritydialog" + "/" + "content", PRIORITYDIALOG_CONTENT);
        }
    };

    private static final int PRIORITYDIALOG_CONTENT = 1;

    private PriorityDialogDbHelper mOpenHelper;

    public ContentProvider() {
    }

    /**
     * 获得数据库
     * @param uri uri
     */
    private PriorityDialogDbHelper getDatabase(Uri uri) {
        // The uri is not consulted, so every URI shares the one helper set in onCreate.
        return mOpenHelper;
    }

    @Override
    public boolean onCreate() {
        // Only constructs the helper; SQLiteOpenHelper opens the database file lazily, on the
        // first getReadableDatabase or getWritableDatabase call.
        mOpenHelper = new PriorityDialogDbHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    @Deprecated
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return null;
        }

        // The query signature has no slots for GROUP BY, HAVING or LIMIT, so they travel as URI
        // parameters; each is null when its parameter is absent.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");


        Cursor cursor = builder
                .where(selection, selectionArgs)
                .query(getDatabase(uri).getReadableDatabase(), projection, groupBy, having, sortOrder, limit);

        if (cursor != null) {
            // Registers the cursor for change notifications on this URI, so the notify calls made
            // by writes reach its observers.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }



    @Override
    public synchronized int delete(Uri uri, String selection,
                                   String[] selectionArgs) {
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            // -1 marks an unrecognised URI, which keeps it apart from a result of 0 rows affected.
            return -1;
        }

        int result = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
        // The affected-row count is passed on so that a DISABLE_EMPTY notify parameter can
        // suppress the signal when nothing changed.
        notify(uri, result);
        return result;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
                                   String[] selectionArgs) {
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }

        int result = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
        notify(uri, result);
        return result;
    }

    /**
     * Tries the whole batch as one statement from Table.bulkInsert; if SQLite rejects it for too
     * many terms, it runs the statements from bulkInsertGroup one by one inside the caller's
     * transaction. Any other SQLiteException propagates, and bulkInsert then ends the transaction
     * without marking it successful.
     */
    private void insert(Table table, int onconflict, SQLiteDatabase db, ContentValues[] values) {
        String sql = table.bulkInsert(values, onconflict);
        try {
            db.execSQL(sql);
        } catch (SQLiteException se) {
            // 语句项过多时改为分组插入
            if (se.getMessage() != null && se.getMessage().toLowerCase().contains("too many terms")) {
                String[] execSQLs = table.bulkInsertGroup(values, onconflict);
                for (String execSQL : execSQLs) {
                    db.execSQL(execSQL);
                }
            } else {
                throw se;
            }
        }
    }

    private boolean notify(Uri uri, int result) {
        String notify = uri.getQueryParameter("__notify__");

        if (notify != null && !"".equals(notify)) {
            if ("DISABLE_EMPTY".equals(notify)) {
                if (result > 0) {
                    // 有变化，则继续
                } else {
                    // 没有变化，则不通知
                    return false;
                }
            } else {
                // 其他取值，不通知
                return false;
            }
        }

        // Passing false for syncToNetwork tells observers of the change without requesting a sync.
        getContext().getContentResolver().notifyChange(uri, null, false);

        String map = uri.getQueryParameter("__map__");

        if (map != null && !"".equals(map)) {
            String[] mapped = map.split("@@@");
            for (String uriStr : mapped) {
                if (uriStr != null && !"".equals(uriStr)) {
                    getContext().getContentResolver().notifyChange(Uri.parse(uriStr), null, false);
                }
            }
        }

        return true;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        // values.length is read before the table check, so a null array throws instead of
        // returning -1.
        final int size = values.length;
        Table table = getBulkInsertTable(uri);
        if (table == null || size <= 0) {
            return -1;
        }

        String onconflictStr = uri.getQueryParameter("__onconflict__");
        // An absent parameter means CONFLICT_NONE; a non-numeric value makes parseInt throw before
        // the transaction begins.
        int onconflict = onconflictStr == null ? SQLiteDatabase.CONFLICT_NONE : Integer.parseInt(onconflictStr);

        // 每批插入 500 条
        final int SPLIT = 500;
        // The loop slices values into SPLIT-sized chunks: with 1201 rows it inserts [0,500),
        // [500,1000) and [1000,1201).
        int i = 0;
        int nowStart = 0;

        SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
        // All chunks share one non-exclusive transaction, so a failure in any chunk also rolls
        // back the chunks before it.
        db.beginTransactionNonExclusive();
        try {
            for (; i * SPLIT < size; ++i) {
                int nowEnd = Math.min((i + 1) * SPLIT, size);

                if (nowStart >= nowEnd) {
                    break;
                }

                insert(table, onconflict, db, Arrays.copyOfRange(values, nowStart, nowEnd));
                nowStart = nowEnd;
            }

            if (nowStart < size) {
                insert(table, onconflict, db, Arrays.copyOfRange(values, nowStart, size));
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Uses the input count, not the rows actually written, so DISABLE_EMPTY still notifies
        // when conflicts skipped rows.
        notify(uri, values.length);
        return 0;
    }

    /**
     * Returns the table for a matched URI, or null, which makes bulkInsert return -1.
     */
    private Table getBulkInsertTable(Uri uri) {
        switch (MATCHER.match(uri)) {
            case PRIORITYDIALOG_CONTENT:
                return PriorityDialogDatabaseInfoContract.table;
            default:
                return null;
        }
    }

    /**
     * 获得SQL语句构造器
     * @param uri uri
     */
    private SelectionBuilder buildQuerySelection(Uri uri) {
        // A new builder is made on each call and scoped to the matched table; returning null for
        // an unmatched URI lets each caller return early.
        SelectionBuilder builder = new SelectionBuilder();
        switch (MATCHER.match(uri)) {
            case PRIORITYDIALOG_CONTENT:
                builder.table(PriorityDialogDatabaseInfoContract.table);
                return builder;
            default:
                return null;
        }
    }
}
