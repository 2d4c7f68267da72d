/*
 * Exposes the job table through the content-provider interface, backed by one JobDatabaseHelper
 * created in onCreate. Every entry point resolves the URI through MATCHER first, and any URI other
 * than the bare job authority returns null or -1 before the database is touched. Queries take
 * extra clauses from reserved URI parameters. Delete, update and bulkInsert are synchronized on
 * the provider and, after writing, call notify, which callers can steer with further URI
 * parameters.
 */
package com.baidu.netdisk.compute.job.netdisk;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.compute.job.JobContract;
import com.torsavio.kotlin.database.LeakMonitorableCursor;
import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;

import java.util.Arrays;

public final class ContentProvider extends android.content.ContentProvider {

    private static final int NETDISKS = 0;

    private JobDatabaseHelper mOpenHelper;

    private final UriMatcher MATCHER = new UriMatcher(
            UriMatcher.NO_MATCH) {

        {

        // A null path registers the authority alone, so JobContract.contentUri maps to NETDISKS
        // and a URI with any path segment gets NO_MATCH.
        addURI(JobContract.contentUri.getAuthority(), null, NETDISKS);

        }

    };

    @Override
    public boolean onCreate() {
        mOpenHelper = new JobDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return null;
        }

        // Clauses that the query signature cannot carry arrive as reserved URI parameters, each
        // null when absent.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");

        SQLiteDatabase database = getDatabase(uri).getReadableDatabase();
        Cursor cursor = builder
                .where(selection, selectionArgs)
                .query(database, projection, groupBy, having, sortOrder,
                        limit);
        cursor = new LeakMonitorableCursor(cursor, uri);
        // Registering the URI lets the notifyChange calls in notify reach observers of this cursor
        // after later writes.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }

        int count = builder
                .where(selection, selectionArgs)
                .delete(getDatabase(uri).getWritableDatabase());
        notify(uri, count);
        return count;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {

        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }

        int count = builder
                .where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
        notify(uri, count);
        return count;
    }


    @Deprecated
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Runs one multi-row statement from the table; if SQLite rejects it with a message containing
     * "too many terms" in any case, the same rows are retried as the smaller statements from
     * bulkInsertGroup. Any other SQLiteException propagates and rolls back the caller's
     * transaction.
     */
    private void insert(Table table, int onconflict, SQLiteDatabase db, ContentValues[] values) {

        String sqlStatement = table.bulkInsert(values, onconflict);

        try {
            db.execSQL(sqlStatement);

        } catch (SQLiteException e) {

            // Check if there are too many values
            // if YES, then we break the update in multiple sub-updates
            if (e.getMessage() != null && e.getMessage().toLowerCase()
                    .contains("too many terms")) {

                String[] sqlStatements = table.bulkInsertGroup(values, onconflict);
                for (String groupSql : sqlStatements) {
                    db.execSQL(groupSql);
                }

            } else {
                throw e;
            }

        }
    }


    /**
     * Any non-empty __notify__ value suppresses notification except DISABLE_EMPTY, which
     * suppresses it only when count is 0 or less: DISABLE_EMPTY with count 3 notifies, with count
     * 0 returns false. When notifying, each non-empty URI in __map__, separated by "@@@", is
     * notified too.
     */
    private boolean notify(Uri uri, int count) {
        String notify = uri.getQueryParameter("__notify__");
        if (notify != null && !"".equals(notify)
                && (!"DISABLE_EMPTY".equals(notify) || count <= 0)) {
            return false;
        }

        getContext().getContentResolver().notifyChange(uri, null, false);
        String map = uri.getQueryParameter("__map__");
        if (map != null && !"".equals(map)) {
            for (String uriString : map.split("@@@")) {
                if (uriString == null || "".equals(uriString))
                    continue;
                getContext().getContentResolver().notifyChange(Uri.parse(uriString), null, false);
            }
        }

        return true;
    }

    private static final int BULK_INSERT_BATCH_SIZE = 500;

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] contentValueses) {
        int length = contentValueses.length;
        Table bulkInsertTable = getBulkInsertTable(uri);
        if (bulkInsertTable == null || length <= 0) {
            return -1;
        }

        String conflict = uri.getQueryParameter("__onconflict__");
        // A missing __onconflict__ gives 0; a non-numeric value throws NumberFormatException
        // before any write.
        int onconflict = conflict == null ? 0 : Integer.parseInt(conflict);

        SQLiteDatabase database = getDatabase(uri).getWritableDatabase();

        // All batches share one transaction, so an exception in any batch rolls back every row
        // already written in this call.
        database.beginTransactionNonExclusive();
        int pos = 0;
        try {
            while (pos < length) {
                int batchStart = pos;

                // Slices the rows into runs of at most BULK_INSERT_BATCH_SIZE: 1200 rows give
                // [0,500), [500,1000) and [1000,1200).
                pos += BULK_INSERT_BATCH_SIZE;
                int batchEnd = Math.min(pos, length);

                if (batchStart >= batchEnd) {
                    break;
                }

                // creating sub-array and inserting
                insert(bulkInsertTable, onconflict, database,
                        Arrays.copyOfRange(contentValueses, batchStart, batchEnd));
            }

            if (pos < length) {
                // insert remained values
                insert(bulkInsertTable, onconflict, database,
                        Arrays.copyOfRange(contentValueses, pos, length));
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        notify(uri, contentValueses.length);
        return 0;
    }

    private Table getBulkInsertTable(Uri uri) {
        switch (MATCHER.match(uri)) {
            case NETDISKS:
                return JobContract.jobTable;
        }
        return null;
    }

    private SelectionBuilder buildQuerySelection(Uri uri) {

        SelectionBuilder builder = new SelectionBuilder();

        switch (MATCHER.match(uri)) {
        case NETDISKS:
            builder.table(JobContract.jobTable);
            break;
        default:
            return null;
        }

        return builder;
    }

    /**
     * Ignores the URI and returns the single helper built in onCreate.
     */
    private JobDatabaseHelper getDatabase(Uri uri) {
        return mOpenHelper;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }


}
