/*
 * Serves the plugins and download_tasks tables of DynamicPluginDatabase through a ContentProvider.
 * attachInfo registers URI patterns that map to seven match codes. Reads resolve a URI to a table
 * and an optional row filter in buildQuerySelection, while updates and deletes use
 * buildEditSelection; inserts switch on the match code directly. Every write ends in notify, which
 * sends no notifications while the calling thread is inside a transaction. Otherwise it notifies
 * the written URI, plus the scheduler and processing URIs, depending on which columns were
 * written. mOpenHelper is created in onCreate and shared by every operation.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;

import java.util.List;

public class DynamicPluginProvider extends BaseContentProvider {

    /**
     * Match codes are used only inside this class to route a URI to a table and filter.
     */
    private static final int PLUGINS = 0;
    private static final int PLUGIN = 1;
    private static final int DOWNLOAD_TASKS = 2;
    private static final int DOWNLOAD_TASK = 3;
    private static final int SCHEDULER = 4;
    private static final int SCHEDULER_TASK = 5;
    private static final int PROCESSING = 6;

    private DatabaseOpenHelper mOpenHelper;
    private UriMatcher mUriMatcher;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // super.attachInfo runs onCreate, so the matcher is built right after the helper exists
        // and before any request is served.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(DynamicPluginContract.CONTENT_AUTHORITY, "download_tasks", DOWNLOAD_TASKS);
        mUriMatcher.addURI(DynamicPluginContract.CONTENT_AUTHORITY, "download_tasks/#", DOWNLOAD_TASK);
        // "#" matches digits only, so "download_tasks/scheduler" does not collide with
        // "download_tasks/#"; "scheduler/#" carries a row id.
        mUriMatcher.addURI(DynamicPluginContract.CONTENT_AUTHORITY, "download_tasks/scheduler", SCHEDULER);
        mUriMatcher.addURI(DynamicPluginContract.CONTENT_AUTHORITY, "download_tasks/scheduler/#", SCHEDULER_TASK);
        mUriMatcher.addURI(DynamicPluginContract.CONTENT_AUTHORITY, "download_tasks/processing", PROCESSING);

        mUriMatcher.addURI(DynamicPluginContract.CONTENT_AUTHORITY, "plugins", PLUGINS );
        // "*" matches any single segment, which is used as a plugin_id. For example, plugins/abc
        // selects plugin_id = 'abc'.
        mUriMatcher.addURI(DynamicPluginContract.CONTENT_AUTHORITY, "plugins/*", PLUGIN);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new DynamicPluginDatabase(getContext());
        return true;
    }

    /**
     * These are batch hooks from the base class: this one returns true, and the one after it does
     * nothing before a batch is applied.
     */
    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return true;
    }

    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {

    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection,
                             String[] selectionArgs, String sortOrder) {
        // An unmatched URI throws from buildQuerySelection. The caller's selection is added on top
        // of the filter taken from the URI.
        final SelectionBuilder2 builder = buildQuerySelection(uri);
        Cursor cursor = builder.where(selection, selectionArgs)
                .query(mOpenHelper.getReadableDatabase(), projection, sortOrder);
        if (cursor != null) {
            // Ties the cursor to the queried URI, so notifyChange calls on that URI from notify
            // reach the cursor's observers.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        // Only PLUGINS, PROCESSING, DOWNLOAD_TASKS and DOWNLOAD_TASK accept inserts. A
        // plugins/<segment> URI and both scheduler URIs throw UnsupportedOperationException.
        final int match = mUriMatcher.match(uri);
        long id;
        switch (match) {
            case PLUGINS:
                id = mOpenHelper.getWritableDatabase().insert("plugins", null, values);
                onInsertNotify(uri, values);
                // insert returns -1 on failure, and the original URI then comes back unchanged. On
                // success, for example id 7, the result is .../plugins/7. The appended number is
                // the row _id, while a plugins/<segment> URI is read back as a plugin_id filter.
                // The notification is sent either way.
                return (id > 0) ? ContentUris.withAppendedId(uri, id) : uri;
            case PROCESSING:
            case DOWNLOAD_TASKS:
            case DOWNLOAD_TASK:
                id = mOpenHelper.getWritableDatabase().insert("download_tasks", null, values);
                onInsertNotify(uri, values);
                return (id > 0) ? ContentUris.withAppendedId(uri, id): uri;
            default:
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes the rows picked by the URI filter plus the caller's selection. The notification
        // carries no values, so only the URI itself is notified.
        final SelectionBuilder2 builder = buildEditSelection(uri);
        int retVal = builder.where(selection, selectionArgs).delete(mOpenHelper.getWritableDatabase());
        onDeleteNotify(uri);
        return retVal;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection,
                           String[] selectionArgs) {
        final SelectionBuilder2 builder = buildEditSelection(uri);
        int retVal = builder.where(selection, selectionArgs).update(mOpenHelper.getWritableDatabase(), values);
        // Because values are passed on, an update containing state or offset_size also notifies
        // the scheduler and processing URIs.
        onUpdateNotify(uri, values);
        return retVal;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri, values);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri, values);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri, null);
    }

    private void notify(Uri uri, ContentValues values) {
        // mThreadInTransaction comes from BaseContentProvider; while it is true for this thread,
        // nothing is notified from here.
        if (mThreadInTransaction.get()) {
            return;
        }
        // A null observer and false for the sync flag: every observer of the URI is told, and no
        // network sync is requested.
        getContext().getContentResolver().notifyChange(uri, null, false);
        if (values != null) {
            // A state change notifies both the scheduler and processing URIs, while an offset_size
            // change notifies only processing. An update containing both notifies processing
            // twice.
            if (values.containsKey("state")) {
                getContext().getContentResolver().notifyChange(
                        DynamicPluginContract.DownloadTasks.SCHEDULER_URI, null, false);
                getContext().getContentResolver().notifyChange(
                        DynamicPluginContract.DownloadTasks.PROCESSING_URI, null, false);
            }
            if (values.containsKey("offset_size")) {
                getContext().getContentResolver().notifyChange(
                        DynamicPluginContract.DownloadTasks.PROCESSING_URI, null, false);
            }
        }
    }

    private SelectionBuilder2 buildQuerySelection(Uri uri) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = mUriMatcher.match(uri);

        String id = null;
        switch (match) {
            case PLUGINS:
            case PLUGIN:
                // PLUGINS URIs have one path segment and PLUGIN URIs have two, so the segment
                // count decides whether to filter by plugin_id.
                final List<String> segments = uri.getPathSegments();
                if (segments.size() >= 2) {
                    id = uri.getLastPathSegment();
                    return builder.table("plugins").where(DynamicPluginContract.Plugins.PLUGIN_ID + "=?", id);
                }
                return builder.table("plugins");
            case SCHEDULER:
            case PROCESSING:
            case DOWNLOAD_TASKS:
                return builder.table("download_tasks");
            case DOWNLOAD_TASK:
            case SCHEDULER_TASK:
                // The trailing number is the _id. For example, download_tasks/scheduler/12 becomes
                // _id=12.
                id = String.valueOf(ContentUris.parseId(uri));
                return builder.table("download_tasks")
                        .where("_id=?", id);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Uses the same table mapping as buildQuerySelection, but chooses the plugin_id filter by
     * match code rather than by segment count.
     */
    private SelectionBuilder2 buildEditSelection(Uri uri) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = mUriMatcher.match(uri);
        String id = null;
        switch (match) {
            case PLUGINS:
                return builder.table("plugins");
            case PLUGIN:
                return builder.table("plugins").where(DynamicPluginContract.Plugins.PLUGIN_ID + "=?",
                        uri.getLastPathSegment());
            case DOWNLOAD_TASKS:
            case PROCESSING:
            case SCHEDULER:
                return builder.table("download_tasks");
            case DOWNLOAD_TASK:
            case SCHEDULER_TASK:
                // Both DOWNLOAD_TASK and SCHEDULER_TASK edit a single row by its numeric _id, for
                // example download_tasks/5 gives _id=5.
                id = String.valueOf(ContentUris.parseId(uri));
                return builder.table("download_tasks")
                        .where("_id=?", id);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
