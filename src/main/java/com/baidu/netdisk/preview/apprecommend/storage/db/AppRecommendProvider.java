/*
 * Serves the app-recommend database through the content resolver. A UriMatcher built in attachInfo
 * maps each URI to a match code, and buildQuerySelection or buildEditSelection turn that code into
 * a SelectionBuilder2 aimed at the recommends or downloads table, adding an _id filter when the
 * URI ends in a row id. Inserts are routed by the same codes straight to SQLiteDatabase.insert.
 * Every insert, update and delete ends in notify, which signals the touched URI and, depending on
 * which columns changed, the scheduler and processing URIs so their cursors refresh.
 */
package com.baidu.netdisk.preview.apprecommend.storage.db;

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

public class AppRecommendProvider extends BaseContentProvider {

    /**
     * These are the match codes. RECOMMENDS covers both recommends and recommends/<segment>, and
     * the selection builders read that segment as a row id.
     */
    private static final int RECOMMENDS = 0;

    private static final int DOWNLOADS = 1;

    private static final int DOWNLOAD = 2;

    private static final int SCHEDULER = 3;

    private static final int SCHEDULER_TASK = 4;

    private static final int PROCESSING = 5;

    private DatabaseOpenHelper mOpenHelper;

    private UriMatcher mUriMatcher;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {

        super.attachInfo(context, info);
        // The matcher is built after super.attachInfo, which on the platform calls onCreate, so
        // onCreate must not rely on mUriMatcher.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(AppRecommendContract.CONTENT_AUTHORITY, "downloads", DOWNLOADS);
        mUriMatcher.addURI(AppRecommendContract.CONTENT_AUTHORITY, "downloads/#", DOWNLOAD);
        mUriMatcher.addURI(AppRecommendContract.CONTENT_AUTHORITY, "downloads/scheduler", SCHEDULER);
        mUriMatcher.addURI(AppRecommendContract.CONTENT_AUTHORITY, "downloads/scheduler/#", SCHEDULER_TASK);
        mUriMatcher.addURI(AppRecommendContract.CONTENT_AUTHORITY, "downloads/processing", PROCESSING);
        mUriMatcher.addURI(AppRecommendContract.CONTENT_AUTHORITY, "recommends", RECOMMENDS);
        mUriMatcher.addURI(AppRecommendContract.CONTENT_AUTHORITY, "recommends/*", RECOMMENDS);
    }

    @Override
    public boolean onCreate() {

        mOpenHelper = new AppRecommendDatabase(getContext());
        return true;
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {

        // The caller's selection is combined with any _id filter the URI implies. The cursor is
        // registered on the query URI, so a notifyChange on it from notify below tells observers
        // to re-query.
        Cursor mCursor = buildQuerySelection(uri).where(selection, selectionArgs).query(
                mOpenHelper.getReadableDatabase(), projection, sortOrder);
        if (mCursor != null) {
            mCursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return mCursor;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {

        long id;
        // DOWNLOAD and PROCESSING insert into downloads just like DOWNLOADS; an id in a
        // downloads/<id> URI is ignored here, and the row id comes from the insert.
        switch (mUriMatcher.match(uri)) {
            case RECOMMENDS:
                id = mOpenHelper.getWritableDatabase().insert("recommends", null, values);
                onInsertNotify(uri, values);
                // insert returns -1 on failure, and the plain URI then comes back; otherwise
                // recommends with id 7 gives .../recommends/7.
                return id > 0 ? ContentUris.withAppendedId(uri, id) : uri;
            case DOWNLOADS:
            case DOWNLOAD:
            case PROCESSING:
                id = mOpenHelper.getWritableDatabase().insert("downloads", null, values);
                onInsertNotify(uri, values);
                return id > 0 ? ContentUris.withAppendedId(uri, id) : uri;
            // SCHEDULER is rejected, and so is any unmatched URI, including
            // downloads/scheduler/<id>.
            case SCHEDULER:
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }
        throw new UnsupportedOperationException("Unknown uri:" + uri);
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {

        // Deletion uses the same URI-to-table mapping as update, so downloads/scheduler and
        // downloads/processing reach the whole downloads table.
        int count = buildEditSelection(uri).where(selection, selectionArgs).delete(
                mOpenHelper.getWritableDatabase());
        onDeleteNotify(uri);
        return count;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int count = buildEditSelection(uri).where(selection, selectionArgs).update(
                mOpenHelper.getWritableDatabase(), values);
        // Notification follows the write even when count is 0.
        onUpdateNotify(uri, values);
        return count;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {

        return mOpenHelper;
    }

    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {

    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {

        return true;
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

        // While the base provider's per-thread transaction flag is set, nothing is sent from here.
        if (mThreadInTransaction.get()) {
            return;
        }
        // The touched URI is always signalled. Delete passes null values, so it never reaches the
        // column checks.
        getContext().getContentResolver().notifyChange(uri, null, false);
        if (values != null) {
            // A state change signals both the scheduler and processing URIs, while an offset_size
            // change signals only processing; values holding both keys signal processing twice.
            if (values.containsKey("state")) {
                getContext().getContentResolver().notifyChange(AppRecommendContract.Downloads.schedulerUri, null,
                        false);
                getContext().getContentResolver().notifyChange(AppRecommendContract.Downloads.processingUri, null,
                        false);
            }
            if (values.containsKey("offset_size")) {
                getContext().getContentResolver().notifyChange(AppRecommendContract.Downloads.processingUri, null,
                        false);
            }
        }

    }

    @Override
    public String getType(Uri uri) {

        return null;
    }

    /**
     * The query and edit builders map the same codes to the same tables and _id filters, so keep
     * them in step when adding a URI.
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri) {

        SelectionBuilder2 builder = new SelectionBuilder2();
        switch (mUriMatcher.match(uri)) {
            case RECOMMENDS:
                final List<String> path = uri.getPathSegments();
                // For example, recommends/12 has the segments [recommends, 12], so only the row
                // with _id 12 is selected.
                if (path.size() >= 2) {
                    return builder.table("recommends").where("_id=?",
                            String.valueOf(ContentUris.parseId(uri)));
                }
                return builder.table("recommends");
            case SCHEDULER:
            case PROCESSING:
            case DOWNLOADS:
                return builder.table("downloads");
            case SCHEDULER_TASK:
            case DOWNLOAD:
                return builder.table("downloads").where("_id=?",
                        String.valueOf(ContentUris.parseId(uri)));
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    private SelectionBuilder2 buildEditSelection(Uri uri) {

        SelectionBuilder2 builder = new SelectionBuilder2();
        switch (mUriMatcher.match(uri)) {
            case RECOMMENDS:
                if (uri.getPathSegments().size() >= 2) {
                    return builder.table("recommends").where("_id=?",
                            String.valueOf(ContentUris.parseId(uri)));
                }
                return builder.table("recommends");
            case SCHEDULER:
            case PROCESSING:
            case DOWNLOADS:
                return builder.table("downloads");
            case DOWNLOAD:
            case SCHEDULER_TASK:
                return builder.table("downloads").where("_id=?",
                        String.valueOf(ContentUris.parseId(uri)));
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
