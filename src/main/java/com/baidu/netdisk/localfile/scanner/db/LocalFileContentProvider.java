/*
 * Exposes the local_file_list table through a content provider. Each URI is matched to a code, the
 * code becomes a SelectionBuilder2 filter, and the base class's query, insert, update and delete
 * entry points run that filter against the database opened in onCreate. Insert accepts only the
 * plain list URI, while query, update and delete accept only a category URI, whose numeric segment
 * becomes a category=? condition. Writes notify observers of the URI unless the inherited
 * mThreadInTransaction flag is set.
 */
package com.baidu.netdisk.localfile.scanner.db;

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
import com.baidu.netdisk.kernel.log.Logger2;

public class LocalFileContentProvider extends BaseContentProvider {

    private static final String TAG = "LocalFileContentProvider";

    private DatabaseOpenHelper mHelper;

    private UriMatcher mUriMatcher;

    // URI ID
    private static final int LOCAL_FILE_LIST = 3100;

    /**
     * Matches .../localfilelist/category/<n>; any other URI gives UriMatcher.NO_MATCH.
     */
    private static final int CATEGORY_LOCAL_FILE_LIST = 3101;

    /**
     * LocalFileContract builds CONTENT_URI from this value, so changing it changes both the
     * matcher patterns and the public URIs.
     */
    public static final String PATH_LOCAL_FILE_LIST = "localfilelist";

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return true;
    }

    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
    }

    @Override
    public boolean onCreate() {
        // 创建数据库
        mHelper = new LocalFileDatabase(getContext());
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // Every CRUD method reads this matcher. '#' only matches a numeric segment, so
        // .../category/abc gets NO_MATCH and later throws.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(LocalFileContract.CONTENT_AUTHORITY, PATH_LOCAL_FILE_LIST, LOCAL_FILE_LIST);
        mUriMatcher.addURI(LocalFileContract.CONTENT_AUTHORITY, PATH_LOCAL_FILE_LIST + "/category/#",
                CATEGORY_LOCAL_FILE_LIST);
    }

    @Override
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        return 0;
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        final int match = mUriMatcher.match(uri);
        final SQLiteDatabase db = mHelper.getReadableDatabase();

        // Any URI other than a category URI, the plain list URI included, throws
        // UnsupportedOperationException here. The caller's selection is added to the category
        // filter.
        Cursor retCursor = buildExpandedSelection(uri, match).where(selection, selectionArgs).query(db, projection,
                sortOrder);

        if (retCursor != null) {
            // Observers of this cursor are told when notify() later fires for the same URI.
            retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return retCursor;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        final int match = mUriMatcher.match(uri);
        long id = 0;

        switch (match) {
            case LOCAL_FILE_LIST:
                // insertOrThrow throws on failure, so a notification only follows a stored row.
                id = mHelper.getWritableDatabase().insertOrThrow(LocalFileTable.TABLE_NAME, null, values);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        onInsertNotify(uri, values);

        return LocalFileContract.LocalFileListColumns.getUriForId(id);

    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SelectionBuilder2 builder = buildSimpleSelection(uri, mUriMatcher.match(uri));

        int count = builder.where(selection, selectionArgs).update(mHelper.getWritableDatabase(), values);

        // Sent even when count is 0, as is the delete notification.
        onUpdateNotify(uri, values);

        return count;
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final int match = mUriMatcher.match(uri);
        Logger2.d(TAG, "match:" + match);
        final SelectionBuilder2 builder = buildSimpleSelection(uri, match);

        int count = builder.where(selection, selectionArgs).delete(mHelper.getWritableDatabase());

        onDeleteNotify(uri);

        return count;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        return mHelper;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

    private void notify(Uri uri) {
        // While the inherited mThreadInTransaction flag reads true, the notification is skipped.
        if (mThreadInTransaction.get()) {
            return;
        }
        // A null observer and syncToNetwork false notify every registered observer of uri without
        // requesting a sync.
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

    /**
     * Used by update and delete. For .../category/3 the filter is category=? bound to "3".
     */
    private SelectionBuilder2 buildSimpleSelection(Uri uri, int match) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            case CATEGORY_LOCAL_FILE_LIST:
                final int category = LocalFileContract.LocalFileListColumns.getCategoryFromUri(uri);
                return builder.table(LocalFileTable.TABLE_NAME).where(LocalFileContract.LocalFileListColumns.CATEGORY + "=" + "?",
                        String.valueOf(category));
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);

        }
    }

    /**
     * Builds the same category filter for onQuery; an unmatched URI is logged before the throw.
     */
    private SelectionBuilder2 buildExpandedSelection(Uri uri, int match) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            case CATEGORY_LOCAL_FILE_LIST:
                final int category = LocalFileContract.LocalFileListColumns.getCategoryFromUri(uri);
                return builder.table(LocalFileTable.TABLE_NAME).where(LocalFileContract.LocalFileListColumns.CATEGORY + "=" + "?",
                        String.valueOf(category));
            default:
                Logger2.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);

        }
    }
}
