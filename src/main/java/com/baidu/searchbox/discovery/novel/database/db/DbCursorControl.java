/*
 * A process-wide data access helper for the novel database. Each write method gets the table name
 * by building an instance of the given model class, wraps the SQL call in a DbOperation, and
 * passes it to the inherited executeSync or executeAsync, depending on whether a listener was
 * given. Read methods bypass those helpers and query the shared open helper's readable database
 * directly on the calling thread. readList and loadModelFromCursor then turn each cursor row into
 * a fresh model instance. Model classes therefore need a public no-argument constructor, because
 * both table lookup and row mapping use Class.newInstance. Most errors are logged and absorbed, so
 * callers see null, an empty list, zero or a plain listener callback instead of an exception; an
 * empty table name or a failed reflective construction does propagate.
 */
package com.baidu.searchbox.discovery.novel.database.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.database.DbOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 基础数据库操作（单例）
 */
public final class DbCursorControl extends BaseDBControl {

    private static final String TAG = "DbCursorControl";

    /**
     * This is volatile so the unsynchronized read in getInstance sees a fully constructed object
     * published by another thread.
     */
    private static volatile DbCursorControl instance = null;

    protected DbCursorControl(Context context, Executor executor,
        SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    /**
     * Uses double-checked locking: the outer check keeps the common path free of the lock, and the
     * inner check stops two threads that both saw null from each building an instance. Only the
     * application context is kept, so whatever context the caller passes is not retained by the
     * singleton.
     */
    public static DbCursorControl getInstance(Context context) {
        if (instance == null) {
            synchronized (DbCursorControl.class) {
                if (instance == null) {
                    ExecutorService executor = Executors.newSingleThreadExecutor(Executors
                            .defaultThreadFactory());
                    Context contextApp = context.getApplicationContext();
                    NovelDatabase.NovelDbOpenHelper helper = NovelDatabase.NovelDbOpenHelper
                            .getInstance(contextApp, "SearchBoxNovel.db",
                                    NovelDatabase.DB_VERSION);
                    instance = new DbCursorControl(contextApp, executor, helper);
                }
            }
        }
        return instance;
    }
    
    /**
     * Inserts one row of values into the model's table. A null listener selects executeSync;
     * otherwise the listener goes to executeAsync. With an empty table name the listener is called
     * once before the exception is thrown.
     */
    public void insert2(Class<? extends BaseDbModel> clazz, final ContentValues values, final OnTransactionFinishedListener finishedListener) throws Exception {
        // newInstance runs outside the try, so a class without an accessible no-argument
        // constructor throws straight to the caller and the listener is not called.
        String tableName = clazz.newInstance().getTableName();
        if (TextUtils.isEmpty(tableName)) {
            NovelLog.d(TAG, "insert(): table name is empty!");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
            throw new Exception("table name is empty!");
        }
        try {
            final String tableNameFinal = tableName;
            DbOperation operation = new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    long iStatus = db.insert(tableNameFinal, null, values);
                    // SQLiteDatabase.insert returns the new row ID, or -1 on error, so any row ID
                    // from 0 upward counts as success.
                    return iStatus > -1;
                }
            };
            if (finishedListener == null) {
                executeSync(operation);
            } else {
                executeAsync(operation, finishedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "insert(): insert database error! ");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
        }
    }

    /**
     * Deletes the rows matched by the selection and arguments held in sqlcondition. It uses the
     * same table lookup, sync/async choice and error handling as insert2.
     */
    public void delete4(Class<? extends BaseDbModel> clazz, final SqlCondition sqlcondition, final OnTransactionFinishedListener finishedListener) throws Exception {
        String tableName = clazz.newInstance().getTableName();
        if (TextUtils.isEmpty(tableName)) {
            NovelLog.d(TAG, "delete(): table name is empty!");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
            throw new Exception("table name is empty!");
        }
        try {
            final String tableNameFinal = tableName;
            DbOperation operation = new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    int rawIndex = db.delete(tableNameFinal,
                            sqlcondition.getSelection(),
                            sqlcondition.getSelectionArgs());
                    NovelLog.d(TAG, "delete():rawIndex = " + rawIndex);
                    // SQLiteDatabase.delete returns the number of rows removed, so a clause that
                    // matches nothing reports false even though no error occurred.
                    return rawIndex > 0;
                }
            };
            if (finishedListener == null) {
                executeSync(operation);
            } else {
                executeAsync(operation, finishedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "delete():delete database error!");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
        }
    }

    /**
     * Works like delete4, but the where clause and arguments are passed directly. A null
     * whereClause makes SQLiteDatabase.delete remove every row of the table.
     */
    public void deleteWhere(Class<? extends BaseDbModel> clazz, final String whereClause, final String[] whereArgs, final OnTransactionFinishedListener finishedListener) throws Exception {
        String tableName = clazz.newInstance().getTableName();
        if (TextUtils.isEmpty(tableName)) {
            NovelLog.d(TAG, "delete(): table name is empty!");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
            throw new Exception("table name is empty!");
        }
        try {
            final String tableNameFinal = tableName;
            DbOperation operation = new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    int rawIndex = db.delete(tableNameFinal,
                            whereClause,
                            whereArgs);
                    NovelLog.d(TAG, "delete():rawIndex = " + rawIndex);
                    return rawIndex > 0;
                }
            };
            if (finishedListener == null) {
                executeSync(operation);
            } else {
                executeAsync(operation, finishedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "delete():delete database error!");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
        }
    }

    /**
     * Updates rows using the new values, selection and selection arguments, all taken from
     * sqlcondition.
     */
    public void update4(Class<? extends BaseDbModel> clazz, final SqlCondition sqlcondition, final OnTransactionFinishedListener finishedListener) throws Exception {
        String tableName = clazz.newInstance().getTableName();
        if (TextUtils.isEmpty(tableName)) {
            NovelLog.d(TAG, "update(): table name is empty!");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
            throw new Exception("table name is empty!");
        }
        try {
            final String tableNameFinal = tableName;
            DbOperation operation = new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    // Exceptions from the update are caught inside the operation and become false,
                    // so they never reach the outer catch.
                    try {
                        int rows = db.update(tableNameFinal, sqlcondition.getValues(),
                                sqlcondition.getSelection(),
                                sqlcondition.getSelectionArgs());
                        // Zero matched rows also yields false, so a false result does not separate
                        // "no match" from "SQL error".
                        if (rows > 0) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            };
            if (finishedListener == null) {
                executeSync(operation);
            } else {
                executeAsync(operation, finishedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "update(): update database error!");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
        }
    }

    /**
     * Same flow as update4, but the new values, where clause and arguments are supplied
     * separately.
     */
    public void updateWhere(Class<? extends BaseDbModel> clazz, final ContentValues values, final String whereClause, final String[] whereArgs, final OnTransactionFinishedListener finishedListener) throws Exception {
        String tableName = clazz.newInstance().getTableName();
        if (TextUtils.isEmpty(tableName)) {
            NovelLog.d(TAG, "update(): table name is empty!");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
            throw new Exception("table name is empty!");
        }
        try {
            final String tableNameFinal = tableName;
            DbOperation operation = new DbOperation() {
                @Override
                public boolean execute(SQLiteDatabase db) {
                    try {
                        int rows = db.update(tableNameFinal, values,
                                whereClause,
                                whereArgs);
                        if (rows > 0) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            };
            if (finishedListener == null) {
                executeSync(operation);
            } else {
                executeAsync(operation, finishedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "update(): update database error!");
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
        }
    }

    /**
     * Runs on the caller's thread against the readable database and selects all columns (null
     * projection), with no grouping, ordering or limit. An SQLException is logged and becomes a
     * null return.
     */
    private Cursor queryTable(String table, String selection, String[] selectionArgs) throws Exception {
        if (TextUtils.isEmpty(table)) {
            NovelLog.d(TAG, "query(): table name is empty!");
            throw new Exception("table name is empty!");
        }
        Cursor cursor = null;
        try {
            cursor = mOpenHelper.getReadableDatabase().query(table, null, selection, selectionArgs, null, null, null);
        } catch (SQLException e) {
            e.printStackTrace();
            NovelLog.d(TAG, "query(): query database error!");
        }
        return cursor;
    }

    /**
     * Same as queryTable, but forwards every option of SQLiteDatabase.query. A null argument
     * leaves that clause out; for example, limit "10" caps the result at ten rows.
     */
    private Cursor queryFull(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) throws Exception {
        if (TextUtils.isEmpty(table)) {
            NovelLog.d(TAG, "query(): table name is empty!");
            throw new Exception("table name is empty!");
        }
        Cursor cursor = null;
        try {
            cursor = mOpenHelper.getReadableDatabase().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (SQLException e) {
            e.printStackTrace();
            NovelLog.d(TAG, "query(): query database error!");
        }
        return cursor;
    }

    /**
     * Returns one model per matching row. T is chosen by the caller and the cast is unchecked, so
     * if T does not match clazz, a ClassCastException surfaces only later, when elements are used.
     */
    public <T extends BaseDbModel> List<T> queryList(Class<? extends BaseDbModel> clazz, final SqlCondition sqlcondition) throws Exception {
        String table = clazz.newInstance().getTableName();
        if (TextUtils.isEmpty(table)) {
            NovelLog.d(TAG, "query(): table name is empty!");
            throw new Exception("table name is empty!");
        }
        List<T> list = null;
        Cursor cursor = null;
        try {
            // If queryTable returns null after an SQL error, readList hits a NullPointerException
            // inside its own try and returns an empty list. A failed query therefore looks like an
            // empty result here.
            cursor = queryTable(table, sqlcondition.getSelection(), sqlcondition.getSelectionArgs());
            list = (List<T>) readList(clazz, cursor);
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "query(): query database error!");
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    NovelLog.d(TAG, "query(): query database error!");
                }
            }
        }
        // The result is null only when something before readList throws, such as a null
        // sqlcondition; otherwise it is an empty or filled list.
        return list;
    }

    /**
     * Counts matching rows by running the all-column query and reading Cursor.getCount. A failed
     * query and an empty match both return 0.
     */
    public int count(Class<? extends BaseDbModel> clazz, final SqlCondition sqlcondition) throws Exception {
        String table = clazz.newInstance().getTableName();
        if (TextUtils.isEmpty(table)) {
            NovelLog.d(TAG, "query(): table name is empty!");
            throw new Exception("table name is empty!");
        }
        Cursor cursor = null;
        try {
            cursor = queryTable(table, sqlcondition.getSelection(), sqlcondition.getSelectionArgs());
            // A null cursor from a failed query throws NullPointerException here. The catch
            // absorbs it and the method falls through to return 0. Returning from inside the try
            // still runs finally, so the cursor is closed before the count reaches the caller.
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "query(): query database error!");
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    NovelLog.d(TAG, "query(): query database error!");
                }
            }
        }
        return 0;
    }

    /**
     * Same as queryList, with the selection and arguments passed directly; a null selection
     * returns every row of the table.
     */
    public <T extends BaseDbModel> List<T> queryListWhere(Class<? extends BaseDbModel> clazz, final String selection, final String[] selectionargs) throws Exception {
        String table = clazz.newInstance().getTableName();
        if (TextUtils.isEmpty(table)) {
            NovelLog.d(TAG, "query(): table name is empty!");
            throw new Exception("table name is empty!");
        }
        List<T> list = null;
        Cursor cursor = null;
        try {
            cursor = queryTable(table, selection, selectionargs);
            list = (List<T>) readList(clazz, cursor);
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "query(): query database error!");
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    NovelLog.d(TAG, "query(): query database error!");
                }
            }
        }
        return list;
    }

    /**
     * Adds distinct, columns, groupBy, having, orderBy and limit. If columns leaves out something
     * the model's loader reads, any exception that loader throws is logged per row in
     * loadModelFromCursor, and the model is still added with whatever it managed to load.
     */
    public <T extends BaseDbModel> List<T> queryListFull(Class<? extends BaseDbModel> clazz, final boolean distinct, final String[] columns, final String selection, final String[] selectionargs, final String groupby, final String having, final String orderby, final String limit) throws Exception {
        String table = clazz.newInstance().getTableName();
        if (TextUtils.isEmpty(table)) {
            NovelLog.d(TAG, "query(): table name is empty!");
            throw new Exception("table name is empty!");
        }
        List<T> list = null;
        Cursor cursor = null;
        try {
            cursor = queryFull(distinct, table, columns, selection, selectionargs, groupby, having, orderby, limit);
            list = (List<T>) readList(clazz, cursor);
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "query(): query database error!");
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    NovelLog.d(TAG, "query(): query database error!");
                }
            }
        }
        return list;
    }
    
    /**
     * Walks the cursor from its first row, creating a new instance of clazz for each row and
     * filling it. moveToFirst is false for an empty result, which gives an empty list. If
     * newInstance fails partway, the loop stops and the rows built so far are returned.
     */
    private static <T extends BaseDbModel> List<T> readList(Class<T> clazz, Cursor cursor) {
        List<T> list = new ArrayList<T>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    final T t = clazz.newInstance();
                    if (t != null) {
                        loadModelFromCursor(t, cursor);
                        list.add(t);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, "processCursor():" + e);
        }
        return list;
    }

    /**
     * Absorbs any exception from the model's loader, so one bad row does not abort the whole list.
     * IllegalArgumentException is logged at error level with the exception class name as the tag;
     * anything else is logged at debug level under TAG.
     */
    private static void loadModelFromCursor(BaseDbModel obj, Cursor cursor) {
        try {
            obj.loadFromCursor(cursor);
        } catch (IllegalArgumentException e) {
            NovelLog.e(e.getClass().getName(), e.toString());
        } catch (Exception e) {
            NovelLog.d(TAG, "convertFromCursor():" + e);
        }
    }

    /**
     * 释放单例
     */
    public static void release() {
        // Only clears the reference. The next getInstance builds a new instance with a new
        // executor, and callers still holding the old instance can keep using it.
        if (instance != null) {
            instance = null;
        }
    }
}
