/*
 * Builds a SELECT on the table mapped from a model class and runs it either as a model list or as
 * a row count, synchronously or with callbacks. Fluent setters record the query parts; the public
 * query and count methods pass this object and its model class to DbManager. The package-private
 * methods taking an SQLiteDatabase run the recorded parts against it, with the count methods
 * reusing every clause but replacing the column list with count(*).
 */
package com.baidu.browser.core.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbQueryCallBack;
import com.baidu.browser.core.database.callback.DbQueryCountCallBack;
import com.baidu.browser.core.database.callback.DbTaskCallBack;
import com.baidu.browser.core.database.utils.DbUtils;

import java.util.List;

/**
 * 查询
 */
public class SelectQuery extends DbOperation {
    private boolean mDistinct = false;
    /**
     * Null is passed straight to SQLiteDatabase.query, which then returns all columns.
     */
    private String[] mColumns = null;
    private String selection;
    private String[] selectionArgs;
    private String groupBy;
    private String having;
    private String orderBy;
    /**
     * Passed as the SQL LIMIT clause text, for example "10".
     */
    private String limit;

    public SelectQuery() {
    }

    public SelectQuery(String... columns) {
        this.mColumns = columns;
    }

    public SelectQuery setModelClass(Class<? extends BdDbDataModel> model) {
        this.modelClass = model;
        return this;
    }

    public SelectQuery distinct() {
        this.mDistinct = true;
        return this;
    }

    /**
     * Captures the condition's selection and copies its arguments into a new array sized to their
     * count; null keeps the earlier where clause.
     */
    public SelectQuery where(Condition condition) {
        if (condition == null) {
            return this;
        }

        this.selection = condition.getSelection();
        this.selectionArgs = new String[condition.getSelectionArgs().size()];
        condition.getSelectionArgs().copyInto(this.selectionArgs);
        return this;
    }

    public SelectQuery groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public SelectQuery having(String having) {
        this.having = having;
        return this;
    }

    public SelectQuery orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /**
     * Only positive values are applied, so limit(10) sets "10" while zero or a negative value
     * keeps any earlier limit.
     */
    public SelectQuery limit(int startRow) {
        if (startRow > 0) {
            return limit(String.valueOf(startRow));
        }
        return this;
    }

    public SelectQuery limit(String limit) {
        this.limit = limit;
        return this;
    }

    /**
     * 同步方式查询
     */
    public <T extends BdDbDataModel> List<T> queryModels() {
        return DbManager.getInstance().query(this, modelClass);
    }

    public void queryAsync(DbQueryCallBack callBack) {
        DbManager.getInstance().queryAsync(callBack, modelClass, this);
    }

    /**
     * 同步查询
     */
    public long count2() {
        return DbManager.getInstance().queryCount(this, modelClass);
    }

    public void countAsync(DbQueryCountCallBack callBack) {
        DbManager.getInstance().queryCountAsync(callBack, modelClass, this);
    }

    /**
     * Does nothing; a query runs through queryModels, queryAsync, count2 or countAsync instead.
     */
    @Override
    public void executeAsync(DbTaskCallBack callBack) {

    }

    /**
     * 异步查询计数, SELECT COUNT(*) FROM NAME_TABLE WHERE ...
     */
    void countAsyncOnDb(SQLiteDatabase db, DbQueryCountCallBack callBack) {
        String tableName = DbManager.getInstance().getTableName(modelClass);
        // No mapped table: returns without calling any callback, so the caller gets neither
        // success nor failure.
        if (TextUtils.isEmpty(tableName)) {
            return;
        }
        long count = -1;
        Cursor cursor = null;
        try {
            if (callBack != null) {
                callBack.runPreTask();
            }
            // Keeps the distinct, where, group, having, order and limit parts, so the count
            // follows the same filter as queryOnDb.
            String[] countColumn = {
                    "count(*) AS count"
            };
            cursor = db.query(mDistinct, tableName, countColumn, selection, selectionArgs, groupBy,
                    having, orderBy, limit);
            if (cursor != null) {
                // Only the first row is read, so with groupBy this is the first group's count; an
                // empty cursor leaves count at -1.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    count = cursor.getLong(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.d("Select", "::queryAsyncCountOnDb:" + e);
            if (callBack != null) {
                callBack.notifyFailed(e);
            }
            // Returning here skips the success notification; the finally block still closes the
            // cursor.
            return;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // the result is reported only when no failure was reported
        if (callBack != null) {
            callBack.notifySucceed(count);
        }
    }

    /**
     * 同步计数, SELECT COUNT(*) FROM NAME_TABLE WHERE ...
     */
    long countOnDb(SQLiteDatabase db) {
        String tableName = DbManager.getInstance().getTableName(modelClass);
        if (TextUtils.isEmpty(tableName)) {
            return -1;
        }
        // Read with getInt and widened on return; -1 means no mapped table, no result row or a
        // query error.
        int count = -1;
        Cursor cursor = null;
        try {
            String[] countColumn = {
                    "count(*) AS count"
            };
            cursor = db.query(mDistinct, tableName, countColumn, selection, selectionArgs, groupBy,
                    having, orderBy, limit);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    count = cursor.getInt(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Errors are only logged, so the caller sees -1 rather than an exception.
            Log.d("Select", "::queryCountOnDb:" + e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return count;
    }

    /**
     * 同步查询列表
     */
    <T extends BdDbDataModel> List<T> queryOnDb(SQLiteDatabase db) {
        List<T> tModels = null;
        String tableName = DbManager.getInstance().getTableName(modelClass);

        // Returns null both for a missing table and for a failed query, otherwise whatever
        // DbUtils.processCursor builds from the cursor.
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }

        Cursor cursor = null;
        try {
            cursor = db.query(mDistinct, tableName, mColumns, selection, selectionArgs, groupBy,
                    having, orderBy, limit);
            tModels = DbUtils.processCursor(modelClass, cursor);
        } catch (Exception e) {
            Log.d("Select", "::queryOnDb:" + e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return tModels;
    }

    /**
     * 异步查询
     */
    <T extends BdDbDataModel> void asyncQueryOnDb(SQLiteDatabase db, DbQueryCallBack callBack) {
        String tableName = DbManager.getInstance().getTableName(modelClass);
        if (TextUtils.isEmpty(tableName)) {
            return;
        }
        Cursor cursor = null;
        List<T> tModels = null;
        try {
            if (callBack != null) {
                callBack.runPreTask();
            }
            cursor = db.query(mDistinct, tableName, mColumns, selection, selectionArgs, groupBy,
                    having, orderBy, limit);
            tModels = DbUtils.processCursor(modelClass, cursor);
            // Called inside the try, so an exception thrown while handling the result is reported
            // through notifyFailed.
            if (callBack != null) {
                callBack.notifySucceed(tModels);
            }
        } catch (Exception e) {
            Log.d("Select", "::asyncQueryOnDb:" + e);
            if (callBack != null) {
                callBack.notifyFailed(e);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onReset() {
    }
}
