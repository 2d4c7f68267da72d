/*
 * Serves two share-tool tables and one joined view through a content provider. Each request is
 * routed by URI path to a table or the view, and by the "__shardkey__" query parameter to a
 * per-key database. Query, delete, update and bulkInsert all find their target through MATCHER and
 * getDatabase, then pass SQL building to SelectionBuilder or Table. A successful write first calls
 * notify, which signals the written URI and any URIs listed in "__map__", then notifyView, which
 * also signals each view built over the written table. Reserved query parameters carry group-by,
 * having, limit, conflict and notification options.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.torsavio.kotlin.database.SelectionBuilder;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.shard.Bypass;
import com.torsavio.kotlin.database.shard.ShardUri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class ContentProvider extends android.content.ContentProvider {
    
    /**
     * Codes returned by MATCHER for the three paths; they must stay distinct because the switch
     * statements and VIEW_TO_TABLE_URI compare these values.
     */
    private static final int MY_SHARE_TOOLS = 1;
    private static final int MY_SHARE_NODE_CLICK = 2;
    private static final int VIEW_MY_SHARE_TOOLS = 3;
    
    public final static ShardUri V_VIEW_MY_SHARE_TOOLS = new ShardUri(
        "content://com.baidu.netdisk.youth.ui.cloudp2p.tools.model/view_my_share_tools");
    
    /**
     * Matcher used to segment incoming {@link Uri} requests.
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            // All three paths share one authority, and query parameters such as __shardkey__ do
            // not affect matching; an unlisted path yields NO_MATCH, which every selection builder
            // rejects.
            addURI("com.baidu.netdisk.youth.ui.cloudp2p.tools.model", "my_share_tools", MY_SHARE_TOOLS);
            addURI("com.baidu.netdisk.youth.ui.cloudp2p.tools.model", "my_share_node_click", MY_SHARE_NODE_CLICK);
            addURI("com.baidu.netdisk.youth.ui.cloudp2p.tools.model", "view_my_share_tools", VIEW_MY_SHARE_TOOLS);
        }
    };
    
    /**
     * Holds one database helper per shard key; getDatabase fills it lazily and synchronizes on the
     * map itself.
     */
    private final HashMap<String, MyShareToolsDatabase> DATABASES = new HashMap<>();

    /**
     * Maps each view URI to the match codes of the tables it reads, so a write to either table can
     * also notify observers of the view; notifyView walks this map.
     */
    private final HashMap<Uri, HashSet<Integer>> VIEW_TO_TABLE_URI =
        new HashMap<Uri, HashSet<Integer>>(){
            {
                put(
                    V_VIEW_MY_SHARE_TOOLS.invoke(""),
                        new HashSet<Integer>(){
                            {
                                add(MY_SHARE_TOOLS);
                                add(MY_SHARE_NODE_CLICK);
                            }
                        }
                    );
            }
        };

    @Override
    public boolean onCreate() {
        // Nothing is set up here; each database opens lazily on its first request through
        // getDatabase.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {

        // Null for any path MATCHER does not know; query then returns null without opening a
        // database.
        SelectionBuilder mParsedSelection = buildQuerySelection(uri);
        
        if (mParsedSelection == null) return null;
        
        // Group-by, having and limit come from reserved query parameters because query has no
        // arguments for them; each is null when absent.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");

        Cursor cursor = mParsedSelection
            .where(selection, selectionArgs)
            .query(getDatabase(uri).getReadableDatabase(),
                projection, groupBy, having, sortOrder, limit);

        if (cursor != null) {
            // Registering the request URI lets the cursor see the notifyChange calls that writes
            // send to this URI or, for the view, through notifyView.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    @Deprecated
    public Uri insert(Uri uri, ContentValues values) {
        // Always returns null; new rows are added only through bulkInsert.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {

        // The edit selection has no view case, so delete on the view URI returns -1, as it does
        // for any unknown path.
        SelectionBuilder mParsedSelection = buildEditSelection(uri);

        if (mParsedSelection == null) return -1;
        
        int c = mParsedSelection.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
        
        // notifyView runs only when notify fired for the request URI, so a suppressed notification
        // also silences the views.
        if (notify(uri, c)) {
            notifyView(uri, c);
        }
        
        return c;
    }
    
    /** {@inheritDoc} */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        // Follows the same path as delete: -1 for the view or an unknown path, otherwise the
        // changed-row count, then the same notification chain.
        SelectionBuilder mParsedSelection = buildEditSelection(uri);
        
        if (mParsedSelection == null) return -1;
        
        int c = mParsedSelection
                .where(selection, selectionArgs)
                .update(getDatabase(uri).getWritableDatabase(), values);
        
        if (notify(uri, c)) {
            notifyView(uri, c);
        }
        
        return c;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] allValues) {
        
        int buildCount = allValues.length;
        
        Table table = getBulkInsertTable(uri);
        
        // An empty array or a path with no table returns -1 before any database is opened.
        if (table == null || buildCount <= 0) return -1;
        
        String conflictAlgorithm = uri.getQueryParameter("__onconflict__");
        
        // The conflict code is read as an integer and passed to Table.bulkInsert; if absent it is
        // 0, and a non-numeric value throws NumberFormatException.
        int onConflict = conflictAlgorithm == null ? 0 : Integer.parseInt(conflictAlgorithm);
        
        SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
        
        // All batches share one transaction. An exception in any batch skips
        // setTransactionSuccessful, so endTransaction rolls back every earlier batch as well.
        db.beginTransactionNonExclusive();
        try {
            final int batchSize = 500;
            int offset = 0;
            int pos = 0;
            // Splits the rows into slices of at most 500; for 1200 rows the slices are [0,500),
            // [500,1000) and [1000,1200), leaving pos at 1200.
            while ((offset * batchSize) < buildCount) {
                int start = offset * batchSize;
                int endPos = Math.min(start + batchSize, buildCount);
                if (start < endPos) {
                    insert(table, onConflict, db, Arrays.copyOfRange(allValues, start, endPos));
                }
                pos = endPos;
                offset++;
            }
            
            if (pos < buildCount) {
                insert(table, onConflict, db, Arrays.copyOfRange(allValues, pos, buildCount));
            }
            
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        
        
        // Notifications report the length of the input array, not a row count returned by SQLite.
        if (notify(uri, allValues.length)) {
            notifyView(uri, allValues.length);
        }
        
        return 0;
    }

    /**
     * sqlite的批量插入操作
     */
    private void insert(Table table, int onConflict, SQLiteDatabase db, ContentValues[] allValues) {
        // Builds a single statement for the whole slice.
        String sql = table.bulkInsert(allValues, onConflict);
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            // If SQLite rejects the statement with a message containing "too many terms", in any
            // case, the slice is retried as the statements bulkInsertGroup returns. Any other
            // SQLite error propagates and aborts the enclosing transaction.
            if (e.getMessage() != null 
                && e.getMessage().toLowerCase().contains("too many terms")) {

                String[] groupBulkInsert = table.bulkInsertGroup(allValues, onConflict);

                for (String insertGroup : groupBulkInsert) {
                    db.execSQL(insertGroup);
                }

                return;
            }

            throw e;
        }
    }

    /**
     * 最后是否需要执行notifyChange操作
     */
    private boolean notify(Uri uri, int appliedCount) {
        // A notification is sent when __notify__ is absent or empty, or is DISABLE_EMPTY and at
        // least one row applied. For example, DISABLE_EMPTY with a count of 0, or any other value,
        // sends nothing and returns false.
        String disableEmpty = uri.getQueryParameter("__notify__");
        if (disableEmpty == null
            || "".equals(disableEmpty)
            || "DISABLE_EMPTY".equals(disableEmpty) && appliedCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);

            String map = uri.getQueryParameter("__map__");

            if (map != null && !"".equals(map)) {
                // __map__ lists extra URIs separated by @@@; empty pieces, such as those left by a
                // trailing separator, are skipped.
                String[] maps = map.split("@@@");

                for (String mapUri : maps) {
                    if (mapUri != null && !"".equals(mapUri)) {
                        getContext().getContentResolver().notifyChange(Uri.parse(mapUri), null, false);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 根据当前Uri，找到对应的View的Uri，并发出notifyChange
     */
    private void notifyView(Uri uri, int count) {
        Iterator<Map.Entry<Uri, HashSet<Integer>>> iterator = VIEW_TO_TABLE_URI.entrySet().iterator();
        
        while (iterator.hasNext()) {
            Map.Entry<Uri, HashSet<Integer>> node = iterator.next();
            // A view qualifies when its set holds the written URI's match code; the path check
            // keeps a view from notifying itself.
            if (node.getValue().contains(MATCHER.match(uri))) {
                if (!node.getKey().getPath().equals(uri.getPath())) {
                    // Reuses notify, so the query parameters of the view URI, not those of the
                    // request, decide whether the view is signalled.
                    notify(node.getKey(), count);
                }
            }
        }
    }
    
    /**
     * Build a SelectionBuilder to edit the database. 
     */
    private SelectionBuilder buildEditSelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = MATCHER.match(uri);
        switch (match) {
            case MY_SHARE_TOOLS: {
                builder.table(ShareToolNodeContract.shareToolNodeTable);
                break;
            }
            case MY_SHARE_NODE_CLICK: {
                builder.table(ShareToolsNodeTaskContract.shareToolsNodeTaskTable);
                break;
            }
            default: {
                return null;
            }
        }
        return builder;
    }
    
    /**
     * Find the table to bulk insert into for the given URI. 
     */
    private Table getBulkInsertTable(Uri uri) {
        final int match = MATCHER.match(uri);
        switch (match) {
            case MY_SHARE_TOOLS: {
                return ShareToolNodeContract.shareToolNodeTable;
            }
            case MY_SHARE_NODE_CLICK: {
                return ShareToolsNodeTaskContract.shareToolsNodeTaskTable;
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * Build a SelectionBuilder based on the given URI.
     */
    private SelectionBuilder buildQuerySelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = MATCHER.match(uri);
        switch (match) {
            case MY_SHARE_TOOLS: {
                builder.table(ShareToolNodeContract.shareToolNodeTable);
                break;
            }
            case MY_SHARE_NODE_CLICK: {
                builder.table(ShareToolsNodeTaskContract.shareToolsNodeTaskTable);
                break;
            }
            
            // Only query can target the view; it uses the view definition held by the selected
            // shard's database helper.
            case VIEW_MY_SHARE_TOOLS: {
                builder.view(getDatabase(uri).myShareToolsView);
                break;
            }
            default: {
                return null;
            }
        }
        return builder;
    }

    /**
     * Each shard key owns one database helper, created on first use.
     */
    private MyShareToolsDatabase getDatabase(Uri uri) {

        // When __shardkey__ is absent, null is passed to Bypass.shard; the resulting key becomes
        // both the map key and the database file name prefix.
        String shardKey = uri.getQueryParameter("__shardkey__");

        String key = new Bypass().shard(shardKey);

        // Synchronizing on the map makes check-then-create atomic, so concurrent requests for one
        // key share a single helper.
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(key)) {
                DATABASES.put(key, new MyShareToolsDatabase(getContext(), key));
            }
            return DATABASES.get(key);
        }
    }
}
