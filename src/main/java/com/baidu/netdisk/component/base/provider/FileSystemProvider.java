/*
 * Content provider in front of the per-account file-system database. It answers the "pid" URI
 * itself. For other URIs it rejects a BDUSS that differs from the logged-in account, opens a
 * FileSystemDatabase for the current user on first use, and passes the database, or null, with the
 * UriMatcher code to the dispatcher. An update on the "databases" URI closes the database and
 * dispatcher and notifies observers, so the next access reopens for whoever is logged in. The
 * batch-apply hooks end the transaction and throw once the URI's account is no longer the
 * logged-in one.
 */
package com.baidu.netdisk.component.base.provider;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.common.db.base.AccountManager;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 文件系统数据库外部访问入口。<br/>
 */
public class FileSystemProvider extends BaseContentProvider {


    private static final String TAG = "FileSystemProvider";

    private static final Object GET_HELPER_LOCK = new Object();

    private static final int DATABASES = 100;

    private static final int PID_INFO = 500;

    private static final long ABNORMAL_WAIT_COST = 300000L;

    public static final long DIFF_INSERT_WAITING = 100L;

    /**
     * Volatile so that the unlocked null check in getOpenHelper sees a helper created or cleared
     * by another thread under GET_HELPER_LOCK.
     */
    private volatile FileSystemDatabase mOpenHelper;

    private int lastMatch = -1;

    /**
     * Declared before sUriMatcher so it already exists when buildUriMatcher registers its URIs. It
     * shares the inherited per-thread transaction flag with every feature provider.
     */
    private FileSystemProviderDispatcher mDispatcher = new FileSystemProviderDispatcher(this, mThreadInTransaction);

    private UriMatcher sUriMatcher = buildUriMatcher();

    private UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = BaseProviderContract.CONTENT_AUTHORITY;
        // Only these two codes are defined here. All other codes are registered by the
        // dispatcher's providers.
        matcher.addURI(authority, "pid", PID_INFO);
        matcher.addURI(authority, "databases", DATABASES);
        mDispatcher.registerUriMatchers(authority, matcher);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor onQuery(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        SQLiteDatabase db = null;

        final int match = sUriMatcher.match(uri);
        // Answered before any account check or database open, as a one-column cursor holding this
        // process's id.
        if (match == PID_INFO) {
            final int pid = android.os.Process.myPid();
            final MatrixCursor result = new MatrixCursor(new String[]{BaseProviderContract.PidColumns.PID_SEGMENT});
            result.newRow().add(pid);
            return result;
        }

        // A null helper (account mismatch or nobody logged in) or a failed open still reaches the
        // dispatcher, but with a null database.
        final DatabaseOpenHelper helper = checkIsLogin(BaseProviderContract.extractBduss(uri));
        if (helper != null) {
            try {
                db = helper.getReadableDatabase();
            } catch (final SQLException e) {
                KernelLog.w(TAG, "getReadableDatabase failed", e);
            }
        }
        return mDispatcher.query(match, getContext().getContentResolver(), db, uri, projection, selection, selectionArgs, sortOrder);
    }

    private DatabaseOpenHelper checkIsLogin(String bduss) {
        // Only a non-empty BDUSS that differs from the logged-in one is rejected, and a URI
        // without one passes. For example, URI BDUSS "A" while "B" is logged in returns null.
        if (!TextUtils.isEmpty(bduss)
                && !bduss.equals(AccountManager.getInstance().getBduss())) {
            KernelLog.e(TAG, "account invalid");
            return null;
        }

        final DatabaseOpenHelper openHelper = getOpenHelper();
        if (openHelper == null) {
            KernelLog.e(TAG, "open helper is null");
            return null;
        }
        return openHelper;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        final int match = sUriMatcher.match(uri);
        mDispatcher.notifyInsert(match, getContext().getContentResolver(), uri, values);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        final int match = sUriMatcher.match(uri);
        // Sent here directly because no dispatcher provider owns the "databases" segment, so
        // routing it would throw UnsupportedOperationException.
        if (match == DATABASES) {
            getContext().getContentResolver().notifyChange(uri, null, false);
            return;
        }
        mDispatcher.notifyUpdate(match, getContext().getContentResolver(), uri, values);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        final int match = sUriMatcher.match(uri);
        mDispatcher.notifyDelete(match, getContext().getContentResolver(), uri);
    }

    @Override
    public Uri onInsert(final Uri uri, final ContentValues values) {
        SQLiteDatabase db = null;
        final DatabaseOpenHelper helper = checkIsLogin(BaseProviderContract.extractBduss(uri));
        if (helper != null) {
            // Unlike in onQuery, an SQLException from opening the writable database is not caught
            // here.
            db = helper.getWritableDatabase();
        }
        final int match = sUriMatcher.match(uri);
        return mDispatcher.insert(match, getContext().getContentResolver(), db, uri, values);
    }

    @Override
    protected int onBulkInsert(final Uri uri, final ContentValues[] values) {
        SQLiteDatabase db = null;
        final DatabaseOpenHelper helper = checkIsLogin(BaseProviderContract.extractBduss(uri));
        if (helper != null) {
            db = helper.getWritableDatabase();
        }
        final int match = sUriMatcher.match(uri);
        return mDispatcher.bulkInsert(match, getContext().getContentResolver(), db, uri, values);

    }

    @Override
    public int onDelete(final Uri uri, final String selection, final String[] selectionArgs) {
        SQLiteDatabase helper = null;
        final DatabaseOpenHelper opener = checkIsLogin(BaseProviderContract.extractBduss(uri));
        if (opener != null) {
            helper = opener.getWritableDatabase();
        }
        final int match = sUriMatcher.match(uri);
        return mDispatcher.delete(match, getContext().getContentResolver(), helper, uri, selection, selectionArgs);
    }

    @Override
    public int onUpdate(final Uri uri, final ContentValues values, final String selection,
                        final String[] selectionArgs) {
        SQLiteDatabase helper = null;
        final DatabaseOpenHelper opener = checkIsLogin(BaseProviderContract.extractBduss(uri));
        if (opener != null) {
            helper = opener.getWritableDatabase();
        }
        final int match = sUriMatcher.match(uri);
        if (match != DATABASES) {
            return mDispatcher.update(match, getContext().getContentResolver(),
                    helper, uri, values, selection, selectionArgs);
        }
        KernelLog.d("Space_Switching", "数据库 ---  真正关闭文件系统数据库");
        // An update on the databases URI changes no rows. It closes the current account's database
        // and dispatcher, notifies observers through the databases branch of onUpdateNotify, and
        // reports one row.
        close();
        onUpdateNotify(uri, values);
        return 1;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        // A helper is created only when both user info and a BDUSS exist. The BDUSS is read again
        // inside the lock, so a logout between the two checks creates none. An existing helper is
        // returned without checking the BDUSS.
        String currentAccount = AccountManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(currentAccount)) {
            KernelLog.e(TAG, "userinfo is null");
            return null;
        }
        String bduss = AccountManager.getInstance().getBduss();
        if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                bduss = AccountManager.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
                    mOpenHelper = new FileSystemDatabase(getContext(), currentAccount);
                }
            }
        }
        return mOpenHelper;
    }

    /**
     * The helper is cleared under the same lock that creates it, so the next getOpenHelper builds
     * a fresh one for the account logged in at that time.
     */
    private void close() {
        mDispatcher.close();
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper == null) {
                return;
            }
            mOpenHelper.close();
            mOpenHelper = null;
        }
        KernelLog.d("Space_Switching", "关闭文件系统数据库完成");
    }

    @Override
    protected void onBeforeApply(SQLiteDatabase db, final Uri uri) throws OperationApplicationException {
        // A null database closes everything and returns without throwing.
        if (db == null) {
            close();
            return;
        }

        final String bduss = BaseProviderContract.extractBduss(uri);
        final String loginBduss = AccountManager.getInstance().getBduss();
        // Passes when someone is logged in and the URI names either no account or that same
        // account. For the databases URI, an open transaction is ended first.
        if (!TextUtils.isEmpty(loginBduss) && (TextUtils.isEmpty(bduss) || bduss.equals(loginBduss))) {
            final int match = sUriMatcher.match(uri);
            if (match == DATABASES && db.inTransaction()) {
                db.endTransaction();
            }
            return;
        }

        // Otherwise the account has changed or logged out, so the transaction is ended, the
        // database is closed and the exception goes to the caller.
        if (db.inTransaction()) {
            db.endTransaction();
        }
        close();
        throw new OperationApplicationException("user is logout");
    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db, final Uri uri) {
        // False only for the databases URI, whose transaction onBeforeApply already ended, and
        // true for every other code.
        final int match = sUriMatcher.match(uri);
        return match != DATABASES;
    }
}
