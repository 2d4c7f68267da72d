/*
 * Exposes a SQLite statistics database through five content URIs under one authority, each mapped
 * to one table. query, update and delete turn the URI into a SelectionBuilder bound to that table.
 * bulkInsert turns the URI into a Table and writes the rows in batches inside one transaction.
 * Extra SQL clauses (group by, having, limit, conflict policy) arrive as reserved query
 * parameters. After a write, notify signals observers of the URI and of any URIs listed in
 * __map__, subject to the __notify__ flag. The single database helper is created in onCreate, and
 * every other method relies on it.
 */
package com.baidu.netdisk.compute.stats.netdisk;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.compute.stats.JobStatsContract;
import com.baidu.netdisk.compute.stats.OperatorStatsContract;
import com.baidu.netdisk.compute.stats.ProcessSchedulerStatsContract;
import com.baidu.netdisk.compute.stats.SystemStatsContract;
import com.baidu.netdisk.compute.stats.ThreadSchedulerStatsContract;
import com.torsavio.kotlin.database.LeakMonitorableCursor;
import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;

import java.util.Arrays;

/**
 * 统计模块的ContentProvider实现
 */
public final class ContentProvider extends android.content.ContentProvider {

    /**
     * Maps each path under the authority to one of the five codes below. An unknown URI yields
     * NO_MATCH, which both switches turn into null; the callers then return null or -1. The static
     * codes can be used in this instance initializer before their declarations because they are
     * compile-time constants.
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.compute.stats.netdisk", "operators", OPERATORS);
            addURI("com.baidu.netdisk.compute.stats.netdisk", "jobs", JOBS);
            addURI("com.baidu.netdisk.compute.stats.netdisk", "schedulers/processes", SCHEDULERS_PROCESSES);
            addURI("com.baidu.netdisk.compute.stats.netdisk", "schedulers/threads", SCHEDULERS_THREADS);
            addURI("com.baidu.netdisk.compute.stats.netdisk", "system", SYSTEM);
        }
    };

    private static final int OPERATORS = 1;

    private static final int JOBS = 2;

    private static final int SCHEDULERS_PROCESSES = 3;

    private static final int SCHEDULERS_THREADS = 4;

    private static final int SYSTEM = 5;

    private StatsDatabaseHelper mOpenHelper;
    
    @Override
    public boolean onCreate() {
        mOpenHelper = new StatsDatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Cursor query(Uri url, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SelectionBuilder builder = buildQuerySelection(url);
        // An unmatched URI returns null rather than a cursor.
        if (builder == null) {
            return null;
        }
        // Group by, having and limit travel as URI parameters because query has no arguments for
        // them; an absent parameter passes null.
        final String groupby = url.getQueryParameter("__groupby__");
        final String having = url.getQueryParameter("__having__");
        final String limit = url.getQueryParameter("__limit__");
        final Cursor c = builder.where(selection, selectionArgs).query(getDatabase(url).getReadableDatabase(), projection, groupby, having, sortOrder, limit);
        LeakMonitorableCursor cursor = new LeakMonitorableCursor(c, url);
        // The request URI doubles as the notification URI, so notify on that same URI after a
        // write reaches this cursor's observers.
        cursor.setNotificationUri(getContext().getContentResolver(), url);
        return cursor;
    }

    @Override
    @Deprecated
    public Uri insert(Uri url, ContentValues values) {
        // Writes nothing and returns null; rows enter only through bulkInsert.
        return null;
    }

    /**
     * Synchronized together with delete and bulkInsert on this provider, so writes run one at a
     * time; query is not synchronized. Returns -1 for an unmatched URI, otherwise the affected row
     * count, which notify uses for the DISABLE_EMPTY rule.
     */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }
        final int count = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
        notify(uri, count);
        return count;
    }

    /**
     * Same flow as update: returns -1 for an unmatched URI, otherwise deletes the rows matching
     * where and passes the count to notify.
     */
    @Override
    public synchronized int delete(Uri url, String where, String[] selectionArgs) {
        final SelectionBuilder builder = buildQuerySelection(url);
        if (builder == null) {
            return -1;
        }
        final int count = builder.where(where, selectionArgs).delete(getDatabase(url).getWritableDatabase());
        notify(url, count);
        return count;
    }

    /**
     * Runs one batch as a single multi-row statement built by the table. If SQLite rejects it with
     * a message containing "too many terms" (any case), the same rows are retried as the smaller
     * statements from bulkInsertGroup. Any other SQLiteException propagates, and bulkInsert then
     * ends its transaction without marking it successful.
     */
    private void insert(Table table, int onConflict, final SQLiteDatabase db, final ContentValues[] vals) {
        final String exec = table.bulkInsert(vals, onConflict);
        try {
            db.execSQL(exec);
        } catch (SQLiteException e) {
            // SQL语句不支持过多的表达式（Too many terms）
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("too many terms")) {
                final String[] statements = table.bulkInsertGroup(vals, onConflict);
                for (String s : statements) {
                    db.execSQL(s);
                }
            } else {
                throw e;
            }
        }
    }

    private boolean notify(Uri uri, int count) {
        final String notify = uri.getQueryParameter("__notify__");
        if (notify != null && !"".equals(notify) && (!"DISABLE_EMPTY".equals(notify) || count <= 0)) {
            return false;
        }
        getContext().getContentResolver().notifyChange(uri, null, false);
        final String map = uri.getQueryParameter("__map__");
        if (map == null || "".equals(map)) {
            return true;
        }
        final String[] targets = map.split("@@@");
        for (String t: targets) {
            if (t == null || "".equals(t)) {
                continue;
            }
            getContext().getContentResolver().notifyChange(Uri.parse(t), null, false);
        }
        return true;
    }

    /**
     * Returns -1 for an unmatched URI or an empty array, and 0 after success rather than the row
     * count.
     */
    @Override
    public synchronized int bulkInsert(Uri url, ContentValues[] values) {
        final int count = values.length;
        final Table table = getBulkInsertTable(url);
        if (table == null || count <= 0) {
            return -1;
        }
        final String sConflict = url.getQueryParameter("__onconflict__");
        // __onconflict__ must be an integer conflict code. A non-numeric value throws
        // NumberFormatException before the transaction starts; an absent value means
        // CONFLICT_NONE.
        final int onConflict = sConflict == null ? SQLiteDatabase.CONFLICT_NONE : Integer.parseInt(sConflict);
        final SQLiteDatabase db = getDatabase(url).getWritableDatabase();
        // All batches share one transaction. If any batch throws, endTransaction runs without
        // setTransactionSuccessful, every batch rolls back, and notify is skipped.
        db.beginTransactionNonExclusive();
        try {
            int end = 0;
            int i = 0;
            // Cuts the array into slices of 500 rows; end is assigned only when the first test
            // passes. For 1200 rows the slices are [0,500), [500,1000) and [1000,1200); then i=3
            // stops the loop with end at 1200.
            while (i * 500 < count && (end = Math.min(i * 500 + 500, count)) > i * 500) {
                insert(table, onConflict, db, Arrays.copyOfRange(values, i * 500, end));
                i++;
            }
            if (end < count) {
                insert(table, onConflict, db, Arrays.copyOfRange(values, end, count));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The array is known to be non-empty here, so DISABLE_EMPTY never suppresses this
        // notification.
        notify(url, values.length);
        return 0;
    }

    /**
     * Must list the same paths and tables as buildQuerySelection, otherwise a URI would be
     * queryable but not insertable, or the reverse.
     */
    private Table getBulkInsertTable(Uri uri) {
        final int match = MATCHER.match(uri);
        switch (match) {
            case OPERATORS:
                return OperatorStatsContract.operatorStatsTable;
            case JOBS:
                return JobStatsContract.jobStatsTable;
            case SCHEDULERS_PROCESSES:
                return ProcessSchedulerStatsContract.processSchedulerStatsTable;
            case SCHEDULERS_THREADS:
                return ThreadSchedulerStatsContract.threadSchedulerStatsTable;
            case SYSTEM:
                return SystemStatsContract.systemStatsTable;
        }
        return null;
    }

    /**
     * Returns a new builder bound to the matched table, which callers narrow with where, or null
     * for an unmatched URI.
     */
    private SelectionBuilder buildQuerySelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = MATCHER.match(uri);
        switch (match) {
            case OPERATORS:
                builder.table(OperatorStatsContract.operatorStatsTable);
                return builder;
            case JOBS:
                builder.table(JobStatsContract.jobStatsTable);
                return builder;
            case SCHEDULERS_PROCESSES:
                builder.table(ProcessSchedulerStatsContract.processSchedulerStatsTable);
                return builder;
            case SCHEDULERS_THREADS:
                builder.table(ThreadSchedulerStatsContract.threadSchedulerStatsTable);
                return builder;
            case SYSTEM:
                builder.table(SystemStatsContract.systemStatsTable);
                return builder;
        }
        return null;
    }

    @SuppressWarnings("unused")
    private StatsDatabaseHelper getDatabase(Uri uri) {
        return mOpenHelper;
    }
}
