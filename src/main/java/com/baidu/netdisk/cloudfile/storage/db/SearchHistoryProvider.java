/*
 * Serves the search-history table through a content provider, opening SearchHistoryDatabase lazily
 * for the current space uid. Insert, update and query first require that the bduss carried in the
 * URI equals the logged-in account's, and return null or -1 otherwise. The close_database URI
 * instead closes and drops the helper, so the next call reopens it. The helper field is created
 * and cleared under one lock, and change notifications are held back while mThreadInTransaction is
 * set.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.KernelLog;

public class SearchHistoryProvider extends BaseContentProvider {

    private static final String TAG = "SearchHistoryProvider";

    /**
     * Guards both creation in getOpenHelper and teardown in close, so a helper cannot be closed
     * while another thread is assigning it.
     */
    private static final Object GET_HELPER_LOCK = new Object();

    private static final int CLOSE_DATABASE = 0;

    private static final int HISTORY = 1;

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = SearchHistoryContract.CONTENT_AUTHORITY;
        matcher.addURI(authority, "close_database", CLOSE_DATABASE);
        matcher.addURI(authority, SearchHistoryDatabase.Tables.HISTORY_TABLE, HISTORY);
        return matcher;
    }

    private UriMatcher mUriMatcher = null;

    /**
     * volatile so the unlocked null check in getOpenHelper sees a helper published by another
     * thread.
     */
    private volatile DatabaseOpenHelper mOpenHelper;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // The URI-handling methods all read mUriMatcher, so it stays null until attachInfo has
        // run.
        mUriMatcher = buildUriMatcher();
    }

    @Override
    public boolean onCreate() {
        // May return null when no uid or bduss is available yet; the provider still reports
        // success and later calls retry the open.
        getOpenHelper();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Returns null when no helper exists, the bduss check fails or the URI is not the history
     * table. Otherwise it returns the request URI itself rather than a row URI, whether or not a
     * row was written.
     */
    @Override
    protected Uri onInsert(Uri uri, ContentValues values) {
        SQLiteOpenHelper helper = getOpenHelper();
        if (helper == null) {
            return null;
        }

        String bduss = SearchHistoryContract.getBdussFromUri(uri);
        if (!checkBduss(bduss)) {
            return null;
        }

        long id = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        final int match = mUriMatcher.match(uri);
        switch (match) {
            case HISTORY: {
                try {
                    id = db.insert(SearchHistoryDatabase.Tables.HISTORY_TABLE, null, values);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.e(TAG, "insert match" + match, e);
                }
                break;
            }
            default: {
                return null;
            }
        }
        // db.insert returns -1 on other failures, which this check also filters out.
        if (id > 0) {
            onInsertNotify(uri, values);
        }
        return uri;
    }

    /**
     * Returns -1 without a helper; any URI other than the history table throws from
     * buildEditSelection, and observers are notified even when nothing was deleted.
     */
    @Override
    protected int onDelete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteOpenHelper helper = getOpenHelper();
        if (helper == null) {
            return -1;
        }

        SelectionBuilder2 builder = buildEditSelection(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int deleteCount = builder.where(selection, selectionArgs).delete(db);
        onDeleteNotify(uri);
        return deleteCount;
    }

    /**
     * Only the history table is editable; the close_database URI reaching here throws.
     */
    private SelectionBuilder2 buildEditSelection(Uri uri) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = mUriMatcher.match(uri);
        switch (match) {
            case HISTORY: {
                return builder.table(SearchHistoryDatabase.Tables.HISTORY_TABLE);
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    @Override
    protected int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = mUriMatcher.match(uri);
        // Checked before the helper and bduss checks, so the database can be closed even after
        // logout; this branch returns 1.
        if (match == CLOSE_DATABASE) {
            close();
            KernelLog.d(TAG, "close db");

            onUpdateNotify(uri, values);
            return 1;
        }

        SQLiteOpenHelper helper = getOpenHelper();
        if (helper == null) {
            return -1;
        }

        String bduss = SearchHistoryContract.getBdussFromUri(uri);
        if (!checkBduss(bduss)) {
            return -1;
        }

        SelectionBuilder2 builder = buildEditSelection(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int updateCount = builder.where(selection, selectionArgs).update(db, values);
        onUpdateNotify(uri, values);
        return updateCount;
    }

    /**
     * A null database only closes the helper and returns. A bduss mismatch first ends any open
     * transaction on this database, then closes the helper, so the throw does not leave the
     * connection mid-transaction.
     */
    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        if (db == null) {
            KernelLog.d(TAG, "db is null");
            close();
            return;
        }

        // 如果用户已经登出则不处理
        String bduss = SearchHistoryContract.getBdussFromUri(uri);
        if (!checkBduss(bduss)) {
            KernelLog.d(TAG, "bduss is invalid");
            if (db.inTransaction()) {
                db.endTransaction();
            }
            close();
            throw new OperationApplicationException("user is logout");
        }
    }

    /**
     * Returns false only for the close_database URI, whose helper onUpdate has just closed.
     */
    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return mUriMatcher.match(uri) != CLOSE_DATABASE;
    }

    @Override
    protected Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
                             String sortOrder) {
        SQLiteOpenHelper helper = getOpenHelper();
        if (helper == null) {
            return null;
        }

        String bduss = SearchHistoryContract.getBdussFromUri(uri);
        if (!checkBduss(bduss)) {
            return null;
        }

        final int match = mUriMatcher.match(uri);
        final SQLiteDatabase db = helper.getWritableDatabase();
        final SelectionBuilder2 builder = buildSelectionBuilder(uri, match);
        Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cursor != null && getContext() != null) {
            // Registers the request URI so notify() on the same URI refreshes this cursor's
            // observers.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * A query on close_database, or on any unmatched URI, throws UnsupportedOperationException.
     */
    private SelectionBuilder2 buildSelectionBuilder(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            case HISTORY: {
                builder.table(SearchHistoryDatabase.Tables.HISTORY_TABLE);
                break;
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        return builder;
    }

    /**
     * Double-checked creation: returns null when the space uid is empty, or when no helper exists
     * and bduss is empty. Once created, the helper is returned for any later uid or bduss until
     * close() clears the field.
     */
    @Override
    public DatabaseOpenHelper getOpenHelper() {
        String uid = EnterpriseSpaceUtils.INSTANCE.getSpaceUid();
        if (TextUtils.isEmpty(uid)) {
            KernelLog.d(TAG, "uid is empty");
            return null;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                // Re-read inside the lock because the account may have logged out between the
                // first check and acquiring it.
                bduss = AccountUtils.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
                    mOpenHelper = new SearchHistoryDatabase(getContext(), uid);
                }
            }
        }

        return mOpenHelper;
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

    /**
     * Suppressed while mThreadInTransaction is set; otherwise observers of the URI are notified
     * without requesting a network sync.
     */
    private void notify(Uri uri) {
        if (mThreadInTransaction.get()) {
            return;
        }

        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null, false);
        }
    }

    /**
     * False for a null or empty URI bduss and whenever it differs from the current account's, e.g.
     * after logout or an account switch.
     */
    private boolean checkBduss(String bduss) {
        return !TextUtils.isEmpty(bduss)
                && bduss.equals(AccountUtils.getInstance().getBduss());
    }

    /**
     * A second call finds the field null and returns; the next getOpenHelper call opens a fresh
     * helper for the then-current uid.
     */
    private void close() {
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper == null) {
                return;
            }

            mOpenHelper.close();
            mOpenHelper = null;
        }
    }

}
