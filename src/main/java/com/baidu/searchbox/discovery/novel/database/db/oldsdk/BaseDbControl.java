/*
 * Base for database controllers that share one SQLiteOpenHelper and one Executor and run
 * SQLiteTransaction work through them. executeTransactionAsync queues the work on the executor and
 * can report a status code to a listener. runTransaction and executeTransactionSync run the work
 * on the calling thread instead. Static helpers build SQL IN lists and check whether a table has a
 * given column. The constructor also sets a static context, which DbOpenHelper reads to find the
 * database file when that file is corrupt.
 */
package com.baidu.searchbox.discovery.novel.database.db.oldsdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.novel.core.utils.Utility;

import java.io.Closeable;
import java.util.Collection;
import java.util.concurrent.Executor;

public abstract class BaseDbControl implements Closeable {

    public static final String TAG = "BaseDbControl";

    /**
     * Static, so each construction overwrites it for every instance; DbOpenHelper uses it to
     * locate DB_NAME when recovering from corruption, so a controller must exist before that
     * recovery can run.
     */
    protected static Context mContext = null;

    public static final String DB_NAME = "SearchBox_Novel.db";
    public static final int DB_VERSION = 4;

    public static final int STATUS_CODE_INIT = 0;

    public static final int STATUS_CODE_SUCCESS = 1;

    /**
     * executeTransactionAsync sends its listener only STATUS_CODE_SUCCESS (1) or
     * STATUS_CODE_FAILURE (0).
     */
    public static final int STATUS_CODE_FAILURE = 0;

    public static final int STATUS_CODE_RETRY = 1;

    public static final int STATUS_CODE_CANCELLED = 2;

    public static final int STATUS_CODE_TIMEOUT = 3;

    public static final int STATUS_CODE_ERROR = 4;

    /**
     * Executor used for performing database query tasks.
     */
    protected final Executor mExecutor;

    /**
     * SQLite helper used to create/update database.
     */
    protected final SQLiteOpenHelper mOpenHelper;

    protected BaseDbControl(Context ctx, Executor executor, SQLiteOpenHelper openHelper) {
        mContext = ctx;
        mExecutor = executor;
        mOpenHelper = openHelper;
    }

    /**
     * Returns null, not "()", for a null or empty collection, so a caller can leave the clause
     * out; otherwise the values go to toSqlInClause.
     */
    public static String toSqlInClauseFromList(Collection<String> garbageCategories) {
        String inClause;
        if (garbageCategories == null || garbageCategories.isEmpty()) {
            inClause = null;
        } else {
            String[] values = garbageCategories.toArray(new String[garbageCategories.size()]);
            inClause = toSqlInClause(values);
        }
        return inClause;
    }

    /**
     * Builds a parenthesised, comma-separated list of quoted literals and skips null or empty
     * values; e.g. {"a", "", "b'c"} gives ('a','b''c'), and null input or only empty values give
     * "()".
     */
    public static String toSqlInClause(String[] values) {
        StringBuilder pkgNameTable = new StringBuilder();
        pkgNameTable.append("(");
        boolean isFirst = true;
        if (values != null) {
            for (String packageInfo : values) {
                if (!TextUtils.isEmpty(packageInfo)) {
                    // escape single quotes so the value stays a SQL string literal
                    String escaped = packageInfo.replace("'", "''");
                    // The comma is decided by isFirst, not by array position, so a skipped value
                    // leaves no stray separator.
                    if (isFirst) {
                        isFirst = false;
                        pkgNameTable.append("'" + escaped + "'");
                    } else {
                        pkgNameTable.append(",'" + escaped + "'");
                    }
                }
            }
        }
        pkgNameTable.append(")");
        return pkgNameTable.toString();
    }

    /**
     * Queues the work on the executor with no listener, so its outcome is not reported.
     */
    protected void executeTransaction(SQLiteTransaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    /**
     * The transaction runs later on an executor thread, and the listener, if any, is called on
     * that same thread with the result of isSuccessful() read right after execute returns.
     */
    protected void executeTransactionAsync(final SQLiteTransaction transaction, final OnTransactionFinishedListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = mOpenHelper.getWritableDatabase();
                transaction.execute(db);
                if (transaction.isSuccessful()) {
                    if (listener != null) {
                        listener.onTransactionFinished(STATUS_CODE_SUCCESS);
                    }
                } else {
                    if (listener != null) {
                        listener.onTransactionFinished(STATUS_CODE_FAILURE);
                    }
                }

            }
        });
    }

    /**
     * Runs doInTransaction on the caller's thread. Returning false or throwing skips
     * setTransactionSuccessful, so endTransaction rolls back and false is returned. Unlike
     * SQLiteTransaction.execute, this leaves the transaction's isSuccessful flag untouched.
     */
    public boolean runTransaction(SQLiteTransaction transaction) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.beginTransaction();
        boolean commit = false;
        try {
            if (!transaction.doInTransaction(db)) {
                return false;
            }
            db.setTransactionSuccessful();
            commit = true;
        } catch (Exception e) {
            commit = false;
        } finally {
            // Reached on the early return too, so the transaction is always ended; it commits only
            // if setTransactionSuccessful ran.
            db.endTransaction();//commit事务
        }

        return commit;
    }

    /**
     * Blocks the caller; afterwards the outcome is available only through
     * transaction.isSuccessful().
     */
    protected void executeTransactionSync(SQLiteTransaction transaction) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        transaction.execute(db);
    }

    /**
     * Does nothing, so mOpenHelper stays open after close.
     */
    @Override
    public void close() {
    }

    /**
     * result arrives as an Integer, one of the STATUS_CODE_* values.
     */
    public interface OnTransactionFinishedListener {
        void onTransactionFinished(Object result);
    }

    /**
     * check whether column exists
     * @param db
     * @param tableName
     * @param columnName
     * @return
     */
    public static boolean isExistsColumn(SQLiteDatabase db, String tableName, String columnName) {
        // An empty table or column name returns false without querying.
        boolean isExist = false;
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(columnName)) {
            return isExist;
        }

        Cursor cursor = null;
        try {
            // The table name goes in double quotes, with any embedded double quote doubled, so it
            // is read as one identifier; each result row describes one column and holds its name
            // in the name column.
            String sql = "PRAGMA table_info(\"" + tableName.replace("\"", "\"\"") + "\")";
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                int nameIndex = cursor.getColumnIndex("name");
                // nameIndex >= 0 guards against a result without a name column; names are compared
                // case-insensitively, as SQLite treats identifiers.
                while (nameIndex >= 0 && cursor.moveToNext()) {
                    if (columnName.equalsIgnoreCase(cursor.getString(nameIndex))) {
                        isExist = true;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is logged, and the method returns false.
            Log.e(TAG, "BaseDbControl isExistsColumn exception: " + e.getMessage());
        } finally {
            // Runs on every path, including after an exception.
            Utility.closeSafely(cursor);
        }
        return isExist;
    }
}
