/*
 * Serves the account table through Android's ContentProvider interface. A UriMatcher maps three
 * URI shapes (the bare root, the login path and a single uid) to codes. Each operation turns its
 * code into a SelectionBuilder2 on the info table with the matching condition, then hands the
 * caller's own selection to the same builder. Queries register the returned cursor for change
 * notification on the requested URI. Successful inserts, updates and deletes notify that URI
 * unless mThreadInTransaction is set. The database helper is created once in onCreate and kept in
 * mHelper for every operation.
 */
package com.baidu.netdisk.account.storage;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.account.storage.AccountContract.AccountColumns;
import com.baidu.netdisk.account.storage.AccountContract.AccountInfo;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;

public class AccountProvider extends BaseContentProvider {

    /**
     * Match codes from sUriMatcher. A URI matching none of them makes query, delete, update and
     * getType throw UnsupportedOperationException.
     */
    private static final int INFO = 100;
    private static final int INFO_ID = 101;
    private static final int INFO_LOGIN = 102;

    private AccountDatabase mHelper;

    private static UriMatcher sUriMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String authority = AccountContract.CONTENT_AUTHORITY;
        // A null path registers the bare authority URI, which addresses the whole table.
        matcher.addURI(authority, null, INFO);
        // The login path is added before the "*" wildcard, and UriMatcher takes the first
        // registered child that fits a segment. That ordering keeps the login path from being
        // captured as a uid.
        matcher.addURI(authority, AccountContract.LOGIN_PATH, INFO_LOGIN);
        matcher.addURI(authority, "*", INFO_ID);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        mHelper = new AccountDatabase(getContext());
        return true;
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        final int code = sUriMatcher.match(uri);
        final SQLiteDatabase db = mHelper.getReadableDatabase();
        final SelectionBuilder2 builder = buildExpandedSelection(uri, code);
        // The URI-derived table and condition are set first. The caller's selection and arguments
        // are then passed to the same builder.
        Cursor cursor = builder.where(selection, selectionArgs).query(db, projection,
                sortOrder);
        if (null != cursor) {
            // Registering the requested URI lets cursor observers see the changes this provider's
            // write methods notify for that URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    private SelectionBuilder2 buildExpandedSelection(Uri uri, int match) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
            case INFO: {
                return builder.table(InfoTable.INFO);
            }
            case INFO_ID: {
                final String uid = AccountInfo.getAccountUid(uri);
                // The uid from the path is bound as a ? argument. For example, .../123 yields
                // account_uid=? with "123".
                return builder.table(InfoTable.INFO).where(AccountColumns.ACCOUNT_UID + "=?", uid);
            }
            case INFO_LOGIN: {
                // Login rows are those whose is_current_login equals "1".
                return builder.table(InfoTable.INFO).where(AccountColumns.IS_CURRENT_LOGIN + "=?",
                        String.valueOf(1));
            }

        }
    }

    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
            case INFO: {
                return AccountInfo.CONTENT_TYPE;
            }
            case INFO_LOGIN:
            case INFO_ID: {
                return AccountInfo.CONTENT_ITEM_TYPE;
            }
        }
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = mHelper.getWritableDatabase();
        // The URI is not consulted for the target, since info is the only table. insertOrThrow
        // throws on failure, such as a duplicate account_uid, instead of returning -1. The
        // returned URI is built from the inserted account_uid.
        if (db.insertOrThrow(InfoTable.INFO, null, values) > 0) {
            onInsertNotify(uri, values);
            return AccountInfo.buildAccountUri(values.getAsString(AccountColumns.ACCOUNT_UID));
        }
        return null;
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = mHelper.getWritableDatabase();
        final SelectionBuilder2 builder = buildSimpleSelection(uri);
        // Delete and update use the same URI-to-condition mapping as query. For example, deleting
        // through the login URI removes only rows flagged as current.
        int result = builder.where(selection, selectionArgs).delete(db);
        if (result > 0) {
            onDeleteNotify(uri);
        }
        return result;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        SelectionBuilder2 builder = buildSimpleSelection(uri);
        int result = builder.where(selection, selectionArgs).update(db, values);
        if (result > 0) {
            onUpdateNotify(uri, values);
        }
        return result;
    }

    private SelectionBuilder2 buildSimpleSelection(Uri uri) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (sUriMatcher.match(uri)) {
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
            case INFO: {
                return builder.table(InfoTable.INFO);
            }
            case INFO_ID: {
                String uid = AccountInfo.getAccountUid(uri);
                return builder.table(InfoTable.INFO).where(AccountColumns.ACCOUNT_UID + "=?", uid);
            }
            case INFO_LOGIN: {
                return builder.table(InfoTable.INFO).where(AccountColumns.IS_CURRENT_LOGIN + "=?",
                        String.valueOf(1));
            }
        }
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
        if (mThreadInTransaction.get()) {
            return;
        }
        // 通知观察者
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {

    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return true;
    }

}
