/*
 * Exposes the agile-research node table through one content URI, routing query, update, delete and
 * bulk insert to a SQLite database chosen per shard key. Each operation first resolves the URI
 * through MATCHER. getDatabase then picks, or lazily creates, a cached UserSurveyDatabaseHelper
 * for the shard. Writes end by calling notify, whose behaviour is steered by reserved URI query
 * parameters such as __notify__ and __map__. Writes are synchronized on the provider instance,
 * while the helper cache has its own lock.
 */
package com.baidu.netdisk.usersurvey;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.usersurvey.module.AgileResearchNodeContract;
import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.shard.Bypass;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 敏捷调研样式投放表的ContentProvider
 */

public final class ContentProvider extends android.content.ContentProvider {

    private static final int USER_SURVEY_CONTENT = 1;

    /**
     * Registers the only path the provider serves. Any other URI matches as NO_MATCH, so query
     * returns null and delete or update return -1.
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.youth.usersurvey",
                    "user_survey/content",
                    USER_SURVEY_CONTENT);
        }
    };

    /**
     * Helpers are cached by shard key for the provider's lifetime and are read or filled only
     * inside synchronized (DATABASES) in getDatabase.
     */
    private final HashMap<String, UserSurveyDatabaseHelper> DATABASES = new HashMap<String, UserSurveyDatabaseHelper>();

    public ContentProvider() {
    }

    @Override
    public boolean onCreate() {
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
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unmatched URI returns null instead of a cursor, before any database is opened.
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return null;
        }
        // Grouping, having and limit travel as reserved query parameters because the query
        // signature has no slots for them. Absent ones come back null.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");
        SQLiteDatabase db = getDatabase(uri).getReadableDatabase();
        Cursor cursor = builder
                .where(selection, selectionArgs)
                .query(db, projection, groupBy, having, sortOrder, limit);
        if (cursor != null) {
            // Registers the cursor for change notifications on this URI, so the notify calls made
            // by writes reach observers of the query.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }
        // The affected row count is both returned and passed to notify, which matters when
        // __notify__ is DISABLE_EMPTY.
        int rows = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
        notify(uri, rows);
        return rows;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }
        int rows = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
        notify(uri, rows);
        return rows;
    }

    /**
     * Rows per slice in bulkInsert. For example, 1200 rows run as slices 0-500, 500-1000 and
     * 1000-1200.
     */
    private static final int INSERT_BATCH_SIZE = 500;

    private void insert(Table table, int onConflict, SQLiteDatabase db, ContentValues[] valuesArray) {

        // Builds one multi-row INSERT for the whole slice. If SQLite rejects it with too many
        // terms, the slice is retried as the smaller statements from bulkInsertGroup. Any other
        // SQLiteException propagates and aborts the caller's transaction.
        String insertString = table.bulkInsert(valuesArray, onConflict);

        try {
            db.execSQL(insertString);
        } catch (SQLiteException e) {
            // 如果错误信息是 too many terms，则分组重新尝试bulkInsert
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("too many terms")) {
                for (String childInsert : table.bulkInsertGroup(valuesArray, onConflict)) {
                    db.execSQL(childInsert);
                }
            } else {
                throw e;
            }
        }
    }

    /**
     * uri参数中可以通过__notify__字段控制这里的行为
     *
     * @return true if notify triggered
     */
    private boolean notify(Uri uri, int rows) {
        // With __notify__ absent or empty, observers are notified. With DISABLE_EMPTY they are
        // notified only when rows > 0, so rows 0 returns false and rows 3 notifies. Any other
        // value suppresses notification and returns false.
        String __notify__ = uri.getQueryParameter("__notify__");
        if (__notify__ != null && !"".equals(__notify__)) {
            if (!"DISABLE_EMPTY".equals(__notify__) || rows <= 0) {
                return false;
            }
        }
        getContext().getContentResolver().notifyChange(uri, null, false);
        // __map__ lists extra URIs separated by @@@, and each non-empty piece is notified too. For
        // example, a@@@@@@b notifies a and b and skips the empty piece between them.
        String mapTo = uri.getQueryParameter("__map__");
        if (mapTo != null && !"".equals(mapTo)) {
            String[] uriStrings = mapTo.split("@@@");
            for (String uriString : uriStrings) {
                if (uriString != null && !"".equals(uriString)) {
                    getContext().getContentResolver().notifyChange(Uri.parse(uriString), null, false);
                }
            }
        }
        return true;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        final int length = valuesArray.length;
        final Table table = getBulkInsertTable(uri);
        // An unmatched URI or an empty array returns -1 without opening the database.
        if (table == null || length <= 0) {
            return -1;
        }
        int onConflict = 0;
        String onconflictString = uri.getQueryParameter("__onconflict__");
        if (onconflictString != null) {
            // __onconflict__ is parsed as an int for Table.bulkInsert. A non-numeric value throws
            // NumberFormatException before the transaction begins.
            onConflict = Integer.parseInt(onconflictString);
        }
        SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
        // All slices share one non-exclusive transaction. If a slice throws,
        // setTransactionSuccessful is skipped and nothing from the call is committed.
        db.beginTransactionNonExclusive();
        try {
            int inserted = 0;
            for (int i = 0; i * INSERT_BATCH_SIZE < length; ++i) {
                int start = i * INSERT_BATCH_SIZE;
                int end = Math.min(start + INSERT_BATCH_SIZE, length);
                // Each slice advances inserted to its end. The check after the loop inserts
                // whatever range the loop left.
                if (inserted >= end || inserted < start) {
                    break;
                } else {
                    insert(table, onConflict, db, Arrays.copyOfRange(valuesArray, start, end));
                    inserted = end;
                }
            }
            if (inserted < length) {
                insert(table, onConflict, db, Arrays.copyOfRange(valuesArray, inserted, length));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Notification uses the input array length, and the method returns 0 rather than a row
        // count.
        notify(uri, valuesArray.length);
        return 0;
    }

    private Table getBulkInsertTable(Uri uri) {
        switch (MATCHER.match(uri)) {
            case USER_SURVEY_CONTENT:
                return AgileResearchNodeContract.table;
            default:
                return null;
        }
    }


    private SelectionBuilder buildQuerySelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        switch (MATCHER.match(uri)) {
            case USER_SURVEY_CONTENT:
                builder.table(AgileResearchNodeContract.table);
                return builder;
        }
        return null;
    }

    private UserSurveyDatabaseHelper getDatabase(Uri uri) {
        // Bypass.shard turns the __shardkey__ parameter into the key that names the file key +
        // _user_survey.db. A helper is created the first time a key is seen and reused afterwards.
        String shardKey = uri.getQueryParameter("__shardkey__");
        Bypass bypass = new Bypass();
        String key = bypass.shard(shardKey);
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(key)) {
                UserSurveyDatabaseHelper databaseHelper = new UserSurveyDatabaseHelper(getContext(), key);
                DATABASES.put(key, databaseHelper);
            }
            return DATABASES.get(key);
        }
    }
}
