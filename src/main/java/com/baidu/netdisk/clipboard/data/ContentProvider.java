/*
 * Exposes the clipboard table through one content URI, authority
 * com.baidu.netdisk.youth.clipboard.data with path clipboard/content. query, update and delete map
 * that URI to a SelectionBuilder for the table, and any other URI gets null or -1. bulkInsert
 * writes rows in chunks of 500 inside a single transaction. Single-row insert returns null. Query
 * parameters on the URI carry group-by, having, limit, the conflict mode and the
 * change-notification options.
 */
package com.baidu.netdisk.clipboard.data;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.clipboard.module.ClipboardDatabaseInfoContract;
import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;

import java.util.Arrays;

public final class ContentProvider extends android.content.ContentProvider {
    private static final int CLIPBOARD_CONTENT = 1;

    private ClipboardDbHelper mOpenHelper;

    /**
     * The instance initializer registers the only URI this provider matches; any other URI gives
     * NO_MATCH.
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.youth.clipboard.data", "clipboard/content", CLIPBOARD_CONTENT);
        }
    };

    @Override
    public boolean onCreate() {
        // Uses the constructor with no prefix, so the file is "clipboard.db".
        mOpenHelper = new ClipboardDbHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SelectionBuilder _SelectionBuilder = buildQuerySelection(uri);
        if (_SelectionBuilder == null) {
            return null;
        }
        // These come from the URI's query string, not from the method arguments, since the
        // ContentProvider query signature has no slots for them.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");

        Cursor cursor = _SelectionBuilder.where(selection, selectionArgs).query(getDatabase(uri).getReadableDatabase(), projection, groupBy, having, sortOrder, limit);
        if (cursor != null) {
            // Registering the URI lets the cursor's observers see the notifyChange calls that
            // notify makes for the same URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    @Deprecated
    public Uri insert(Uri uri, ContentValues values) {
        // Single-row insert is not supported and always returns null; rows go in through
        // bulkInsert.
        return null;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SelectionBuilder _SelectionBuilder = buildQuerySelection(uri);
        if (_SelectionBuilder == null) {
            // -1 means the URI did not match, which is different from 0 rows deleted.
            return -1;
        }
        int result = _SelectionBuilder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
        notify(uri, result);
        return result;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SelectionBuilder _SelectionBuilder = buildQuerySelection(uri);
        if (_SelectionBuilder == null) {
            return -1;
        }
        int result = _SelectionBuilder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
        notify(uri, result);
        return result;
    }

    /**
     * Tries all the rows as one statement. If SQLite fails with a "too many terms" message, the
     * same rows are inserted again as the smaller statements from bulkInsertGroup. Any other
     * SQLiteException is rethrown and ends the caller's transaction without committing.
     */
    private void insert(Table table, int onconflict, SQLiteDatabase _SQLiteDatabase, ContentValues[] values) {
        String sql = table.bulkInsert(values, onconflict);
        try {
            _SQLiteDatabase.execSQL(sql);
        } catch (SQLiteException e) {
            if (e.getMessage() == null || !(e.getMessage().toLowerCase().contains("too many terms"))) {
                throw e;
            }
            for (String s : table.bulkInsertGroup(values, onconflict)) {
                _SQLiteDatabase.execSQL(s);
            }
        }
    }

    private boolean notify(Uri uri, int result) {
        String notify = uri.getQueryParameter("__notify__");
        if (notify != null && !"".equals(notify) && (!"DISABLE_EMPTY".equals(notify) || (result <= 0))) {
            return false;
        }
        getContext().getContentResolver().notifyChange(uri, null, false);
        String map = uri.getQueryParameter("__map__");
        if ((map != null) && (!"".equals(map))) {
            for (String item : map.split("@@@")) {
                // Skips the empty pieces that a leading, trailing or doubled "@@@" leaves behind.
                if (item == null || "".equals(item)) {
                    continue;
                }
                getContext().getContentResolver().notifyChange(Uri.parse(item), null, false);
            }
        }
        return true;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        final int total = values.length;
        Table table = getBulkInsertTable(uri);
        // -1 is returned both for an unmatched URI and for an empty array.
        if (table == null || total <= 0) {
            return -1;
        }
        int onconflict = 0;
        final String onconflictstr = uri.getQueryParameter("__onconflict__");
        if (onconflictstr == null) {
            onconflict = 0;
        } else {
            // The value goes straight to Table.bulkInsert; text that is not a number throws
            // NumberFormatException before any write.
            onconflict = Integer.parseInt(onconflictstr);
        }
        SQLiteDatabase _SQLiteDatabase = getDatabase(uri).getWritableDatabase();
        // All chunks share one transaction, so either every row is committed or none is.
        _SQLiteDatabase.beginTransactionNonExclusive();
        try {
            int n = 0, to = 0;
            // insert in chunks of 500 rows
            while (true) {
                // Example with 1200 rows: chunks [0,500), [500,1000) and [1000,1200), then from =
                // 1500 reaches the total and the loop stops with to = 1200.
                int from = n * 500;
                if ((from >= total) || ((to = Math.min(from + 500, total)) <= from)) {
                    break;
                }
                insert(table, onconflict, _SQLiteDatabase, Arrays.copyOfRange(values, from, to));
                n++;
            }
            if (to < total) {
                insert(table, onconflict, _SQLiteDatabase, Arrays.copyOfRange(values, to, total));
            }
            _SQLiteDatabase.setTransactionSuccessful();
        } finally {
            _SQLiteDatabase.endTransaction();
        }
        // Passes the number of input rows, so with DISABLE_EMPTY a non-empty insert always
        // notifies.
        notify(uri, values.length);
        return 0;
    }

    private Table getBulkInsertTable(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CLIPBOARD_CONTENT :
                return ClipboardDatabaseInfoContract.table;
            default :
                return null;
        }
    }

    private SelectionBuilder buildQuerySelection(Uri uri) {
        SelectionBuilder _SelectionBuilder = new SelectionBuilder();
        final int match = MATCHER.match(uri);
        switch (match) {
            case CLIPBOARD_CONTENT : {
                _SelectionBuilder.table(ClipboardDatabaseInfoContract.table);
                break;
            }
            default :
                return null;
        }
        return _SelectionBuilder;
    }

    /**
     * The URI is ignored; every URI uses the same helper.
     */
    private ClipboardDbHelper getDatabase(Uri uri) {
        return mOpenHelper;
    }

}
