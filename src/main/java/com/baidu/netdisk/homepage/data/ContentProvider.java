/*
 * Serves the home-page card tables. The URI path picks the list-card or card-node table, and the
 * __shardkey__ query parameter picks the per-shard SQLite file. Query, delete and update run
 * through a SelectionBuilder bound to that table, while bulk inserts go in 500-row chunks inside
 * one transaction. Reserved query parameters carry options the standard signatures lack. Writes
 * notify the URI, plus any URIs listed in __map__, unless __notify__ turns that off.
 */
package com.baidu.netdisk.homepage.data;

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
 * 首页持久化数据的ContentProvider
 */
public final class ContentProvider extends android.content.ContentProvider {

    private static final int HOMEPAGE_LISTCARD = 1;
    private static final int HOMEPAGE_CARDNODES = 2;
    /**
     * Both paths share one authority, and codes 1 and 2 are the only matches. Any other URI yields
     * NO_MATCH, which query, delete, update and bulkInsert all reject.
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            this.addURI("com.baidu.netdisk.youth.homepage.data", "homepage/listcard", HOMEPAGE_LISTCARD);
            this.addURI("com.baidu.netdisk.youth.homepage.data", "homepage/cardNodes", HOMEPAGE_CARDNODES);
        }
    };

    /**
     * Keeps one open helper per shard database name. Each helper is created lazily in getDatabase
     * and kept for the provider's lifetime, and access is guarded by locking on this map.
     */
    private final HashMap<String, HomePageDatabaseHelper> DATABASES = new HashMap<>();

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

        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return null;
        }

        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");

        HomePageDatabaseHelper db = getDatabase(uri);
        Cursor cursor = builder.where(selection, selectionArgs)
                .query(db.getReadableDatabase(), projection, groupBy, having, sortOrder, limit);
        if (cursor != null) {
            // Registering the URI tells this cursor's observers when a later write calls
            // notifyChange on the same URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * Synchronized like update and bulkInsert, so writes through this provider instance run one at
     * a time. It returns -1 for an unknown URI; otherwise the deleted row count decides
     * notification.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {

        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }
        HomePageDatabaseHelper db = getDatabase(uri);
        int rows = builder.where(selection, selectionArgs).delete(db.getWritableDatabase());
        notify(uri, rows);
        return rows;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
                                   String[] selectionArgs) {

        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) {
            return -1;
        }

        HomePageDatabaseHelper db = getDatabase(uri);
        int rows = builder.where(selection, selectionArgs).update(
                db.getWritableDatabase(), values);
        notify(uri, rows);
        return rows;
    }

    private void insert(Table table, int onConflict,
                        SQLiteDatabase database, ContentValues[] values) {
        // The whole batch is first tried as one statement. If SQLite rejects it for too many
        // terms, the batch is retried as the smaller statements from bulkInsertGroup. Any other
        // SQLiteException propagates and aborts the caller's transaction.
        final String sql = table.bulkInsert(values, onConflict);
        // 语句项过多（too many terms）时，改为分组插入
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("too many terms")) {
                for (String query : table.bulkInsertGroup(values, onConflict)) {
                    database.execSQL(query);
                }
            } else {
                throw e;
            }
        }
    }

    private boolean notify(Uri uri, int rows) {
        // Notification fires when __notify__ is absent or empty, even for zero rows, or when it is
        // DISABLE_EMPTY and rows is above zero. Any other value suppresses notification, and the
        // method then returns false.
        String notify = uri.getQueryParameter("__notify__");

        // 如果__notify__参数为"DISABLE_EMPTY"，那么表示rows大于0时才发起notify
        if (notify == null || "".equals(notify) || "DISABLE_EMPTY".equals(notify)
                && rows > 0) {

            getContext().getContentResolver().notifyChange(uri, null, false);

            // __map__ lists extra URIs separated by "@@@", and each non-empty entry is notified
            // too. For example, "a@@@@@@b" splits into a, an empty piece and b, and only a and b
            // are notified.
            String map = uri.getQueryParameter("__map__");
            if (map != null && !"".equals(map)) {
                String[] uris = map.split("@@@");
                for (String record : uris) {
                    if (record == null || "".equals(record)) {
                        continue;
                    }
                    getContext().getContentResolver().notifyChange(
                            Uri.parse(record), null, false);
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        final int length = values.length;
        final Table table = getBulkInsertTable(uri);
        if (table == null || length <= 0) {
            return -1;
        }

        //最大默认缺省值500
        int insertCountOnce = 500;

        final String onconflict = uri.getQueryParameter("__onconflict__");
        // A missing __onconflict__ becomes 0, and the value goes to Table.bulkInsert as it is. A
        // non-numeric value throws NumberFormatException before any write.
        int conflict = onconflict == null ? 0 : Integer.parseInt(onconflict);
        final HomePageDatabaseHelper helper = getDatabase(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        // All chunks run in one transaction, so an exception in any chunk also rolls back every
        // earlier chunk.
        db.beginTransactionNonExclusive();
        try {
            int count = 0;

            int copyed = 0;
            // Walks the array in 500-row windows. For 1,200 values the windows are [0,500),
            // [500,1000) and [1000,1200), after which copyed equals 1,200.
            while (count * insertCountOnce < length) {
                int start = count * insertCountOnce;
                int end = Math.min(start + insertCountOnce, length);
                if (start < end) {
                    insert(table, conflict, db, Arrays.copyOfRange(values, start, end));
                    copyed = end;
                }
                ++count;
            }

            if (copyed < length) {
                insert(table, conflict, db, Arrays.copyOfRange(values, copyed, length));
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Notification is sent only after the commit and uses the input length, not the rows
        // SQLite changed. On success the method returns 0, not a row count.
        notify(uri, values.length);

        return 0;
    }

    private Table getBulkInsertTable(Uri uri) {
        switch (MATCHER.match(uri)) {
            case HOMEPAGE_LISTCARD:
                return HomeListCardDatabaseInfoContract.homeListCardTable;
            case HOMEPAGE_CARDNODES:
                return HomeCardNodeContract.homeCardNodeTable;
            default:
                return null;
        }
    }

    private SelectionBuilder buildQuerySelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();

        switch (MATCHER.match(uri)) {
            case HOMEPAGE_LISTCARD:
                builder.table(HomeListCardDatabaseInfoContract.homeListCardTable);
                return builder;
            case HOMEPAGE_CARDNODES:
                builder.table(HomeCardNodeContract.homeCardNodeTable);
                return builder;
            default:
                return null;
        }
    }

    private HomePageDatabaseHelper getDatabase(Uri uri) {
        // The shard key is mapped through Bypass().shard to a database name, and
        // HomePageDatabaseHelper appends "_home_page.db", so different names get separate files.
        String dbShard = uri.getQueryParameter("__shardkey__");
        final String dbName = new Bypass().shard(dbShard);
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(dbName)) {
                DATABASES.put(dbName, new HomePageDatabaseHelper(getContext(), dbName));
            }
            return DATABASES.get(dbName);
        }
    }
}
