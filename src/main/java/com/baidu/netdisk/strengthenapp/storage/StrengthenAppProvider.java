/*
 * Serves the app list through a content provider backed by StrengthenAppDatabaseHelper. attachInfo
 * builds the UriMatcher that sorts URIs into three cases: the whole table, one app id, or one
 * package name. Queries turn that match into a SelectionBuilder2 via buildExpandedSelection;
 * inserts are accepted only on the table URI, and updates only on the table or package-name URI.
 * Changes are announced through notify, which stays silent while mThreadInTransaction is true.
 */
package com.baidu.netdisk.strengthenapp.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.Logger2;

public class StrengthenAppProvider extends BaseContentProvider {

    private static final String TAG = "StrengthenAppProvider";
    private UriMatcher mUriMatcher;
    private DatabaseOpenHelper mOpenHelper;

    private static final int STRENGTHEN_APP = 1000;
    private static final int STRENGTHEN_APP_ITEM = 1001;
    private static final int STRENGTHEN_APP_PACKAGENAME = 1002;

    @Override
    public boolean onCreate() {
        mOpenHelper = new StrengthenAppDatabaseHelper(getContext());
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // A segment made of digits matches the "#" pattern, which is added first, and becomes an
        // app id; any other single segment falls to "*" as a package name; the bare authority
        // means the whole table.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(StrengthenAppContract.CONTENT_AUTHORITY, "#", STRENGTHEN_APP_ITEM);
        mUriMatcher.addURI(StrengthenAppContract.CONTENT_AUTHORITY, "*", STRENGTHEN_APP_PACKAGENAME);
        mUriMatcher.addURI(StrengthenAppContract.CONTENT_AUTHORITY, null, STRENGTHEN_APP);
    }

    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {

    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor onQuery(Uri uri, String[] strings, String selection, String[] selectionArgs, String sortOrder) {
        // The URI match picks the table and key clause, and a second where call then adds the
        // caller's selection. The cursor is registered on the request URI, so a notifyChange on
        // that URI reaches its observers.
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        ContentResolver resolver = getContext().getContentResolver();
        final Cursor cursor = buildExpandedSelection(uri, mUriMatcher.match(uri))
                .where(selection, selectionArgs)
                .query(db, strings, sortOrder);
        if (cursor != null) {
            cursor.setNotificationUri(resolver, uri);
        }
        return cursor;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues contentValues) {
        // 冲突策略可由 uri 参数指定，默认替换
        final String insertConflict = uri.getQueryParameter("CONFLICT");
        // With no CONFLICT query parameter the insert uses CONFLICT_REPLACE, which overrides the
        // table's ON CONFLICT IGNORE, so a row with an existing app_id replaces the old one. A
        // value such as "4" parses to SQLiteDatabase.CONFLICT_IGNORE; a non-numeric value throws
        // NumberFormatException.
        int insertConflictResolution = TextUtils.isEmpty(insertConflict) ? SQLiteDatabase.CONFLICT_REPLACE
                : Integer.parseInt(insertConflict);

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        switch (mUriMatcher.match(uri)) {
            case STRENGTHEN_APP:
                db.insertWithOnConflict(StrengthenAppTable.TABLE_NAME, null, contentValues, insertConflictResolution);
                onInsertNotify(uri, contentValues);
                // The returned URI comes from the APP_ID value, not from the row id, so
                // contentValues must carry APP_ID or the unboxing throws.
                return StrengthenAppContract.DetailUris.buildUriForAppId(contentValues
                        .getAsInteger(StrengthenAppContract.DetailUris.APP_ID));
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        return 0;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int match = mUriMatcher.match(uri);
        switch (match) {
            case STRENGTHEN_APP_PACKAGENAME:
                SelectionBuilder2 builder1 = new SelectionBuilder2();
                String packageName = StrengthenAppContract.DetailUris.getPackageNameFromUri(uri);
                // COLLATE NOCASE makes the match case-insensitive, so "Com.App" updates the row
                // stored as "com.app"; the caller's selection is added on top.
                builder1.table(StrengthenAppTable.TABLE_NAME).where(
                        StrengthenAppContract.DetailUris.PACKAGE_NAME + "=? COLLATE NOCASE",
                        packageName);
                int numRows = builder1.where(selection, selectionArgs).update(db, contentValues);
                onUpdateNotify(uri, contentValues);
                return numRows;
            case STRENGTHEN_APP:
                SelectionBuilder2 builder2 = new SelectionBuilder2();
                builder2.table(StrengthenAppTable.TABLE_NAME);
                int mNumRows = builder2.where(selection, selectionArgs).update(db, contentValues);
                onUpdateNotify(uri, contentValues);
                return mNumRows;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Used by onQuery. Each case returns a builder bound to the table, and the app-id and
     * package-name cases add a key clause. The app id is parsed to int and turned back into a
     * string, so a segment like "007" queries app_id = 7.
     */
    private SelectionBuilder2 buildExpandedSelection(Uri uri, int match) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            case STRENGTHEN_APP_ITEM:
                final int appIdInt = StrengthenAppContract.DetailUris.getAppIdFromUri(uri);
                Logger2.d(TAG, "query STRENGTHEN_APP_ITEM appId:" + appIdInt);
                return builder.table(StrengthenAppTable.TABLE_NAME)
                        .where(StrengthenAppContract.DetailUris.APP_ID + "=?", String.valueOf(appIdInt));
            case STRENGTHEN_APP:
                return builder.table(StrengthenAppTable.TABLE_NAME);
            case STRENGTHEN_APP_PACKAGENAME:
                final String packageName = StrengthenAppContract.DetailUris.getPackageNameFromUri(uri);
                Logger2.d(TAG, "query STRENGTHEN_APP_PACKAGENAME packageName:" + packageName);
                return builder.table(StrengthenAppTable.TABLE_NAME)
                        .where(StrengthenAppContract.DetailUris.PACKAGE_NAME + "=? COLLATE NOCASE"
                                , String.valueOf(packageName));
            default:
                Logger2.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        // A package-name update is announced on the table-wide CONTENT_URI rather than on the URI
        // it arrived on; other URIs are notified as given.
        if (mUriMatcher.match(uri) == STRENGTHEN_APP_PACKAGENAME) {
            notify(StrengthenAppContract.CONTENT_URI);
        } else {
            notify(uri);
        }
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    private void notify(Uri uri) {
        // While mThreadInTransaction reports true, notifications from single changes are skipped;
        // the false argument requests no sync to network.
        if (mThreadInTransaction.get()) {
            return;
        }
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

}
