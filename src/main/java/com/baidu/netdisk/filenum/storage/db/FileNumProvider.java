/*
 * Serves the four file-count tables through a ContentProvider and allows reads and writes only for
 * the bduss carried as a URI query parameter. Each call first gets the per-uid
 * FileNumDatabaseHelper from getOpenHelper, which builds it lazily and keeps it until close()
 * drops it. checkBduss then compares the URI's bduss with the account's current one, and on a
 * mismatch the call returns -1, a URI ending in -1, or null. The code from sUriMatcher picks the
 * table through buildSelection, and each change sends a notification on its URI unless
 * mThreadInTransaction is true.
 */
package com.baidu.netdisk.filenum.storage.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.Logger2;

public class FileNumProvider extends BaseContentProvider {
    private static final String TAG = "FileNumProvider";

    /**
     * 关闭数据库
     */
    private static final int CLOSE_DATABASE = 10;
    /**
     * 图片数量
     */
    private static final int PICTURE_NUMBER = 11;
    /**
     * 引导目录
     */
    private static final int GUIDE_PATH = 12;
    /**
     * 宝宝文件
     */
    private static final int BABY_FILE = 13;
    /**
     * 引导宝宝相册列表
     */
    private static final int GUIDE_BABY_ALBUM = 14;
    /**
     * 文件数超过指定值且最多的宝宝
     */
    private static final int MAX_BABY_FILE = 15;
    /**
     * 引导宝宝相册的fid列表
     */
    private static final int GUIDE_FID_LIST = 16;
    private static final UriMatcher sUriMatcher = buildUriMatcher();
    /**
     * Shared by all calls and written only under GET_HELPER_LOCK. It is volatile so the unlocked
     * null check in getOpenHelper sees a helper that another thread has published.
     */
    private volatile DatabaseOpenHelper mOpenHelper;
    private static final Object GET_HELPER_LOCK = new Object();

    /**
     * Codes 10 to 16 are the switch keys read by onInsert, onUpdate, onQuery and buildSelection.
     * In baby_file/max/# the # matches only a numeric segment, so onQuery reads a number there.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = FileNumberContract.CONTENT_AUTHORITY;

        uriMatcher.addURI(authority, "close_database", CLOSE_DATABASE);
        uriMatcher.addURI(authority, "picture_number", PICTURE_NUMBER);
        uriMatcher.addURI(authority, "guide_path", GUIDE_PATH);
        uriMatcher.addURI(authority, "baby_file", BABY_FILE);
        uriMatcher.addURI(authority, "guide_baby_album", GUIDE_BABY_ALBUM);
        uriMatcher.addURI(authority, "baby_file/max/#", MAX_BABY_FILE);
        uriMatcher.addURI(authority, "guide_baby_album/guide_fid_list", GUIDE_FID_LIST);

        return uriMatcher;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        String uid = CloudFileContext.getInstance().getEnterpriseId();
        // An empty uid returns null without building a helper, and every caller treats null as
        // signed out.
        if (TextUtils.isEmpty(uid)) {
            Logger2.d(TAG, "uid is empty");
            return null;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        // Creation is double-checked. bduss is read again inside the lock because it may have been
        // cleared while this thread waited, and the second null check keeps two threads from each
        // building a helper. Once the helper is set it is returned as is, even if uid changes,
        // until close() clears it.
        if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                bduss = AccountUtils.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
                    mOpenHelper = new FileNumDatabaseHelper(getContext(), uid);
                }
            }
        }
        return mOpenHelper;
    }

    /**
     * Passes only when the bduss from the URI is non-empty and equal to the account's current
     * value, so a URI built for another or an ended session is refused.
     */
    private boolean checkBduss(String bduss) {
        return !TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    protected Uri onInsert(Uri uri, ContentValues values) {
        DatabaseOpenHelper dbHelper = getOpenHelper();
        String bduss = FileNumberContract.decodeBduss(uri);
        // A refused insert still returns a URI, ending in -1 instead of a row id, and sends no
        // notification.
        if (dbHelper == null || !checkBduss(bduss)) {
            Logger2.d(TAG, "insert logout");
            return ContentUris.withAppendedId(uri, -1);
        }

        SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        if (null == db) {
            return ContentUris.withAppendedId(uri, -1);
        }

        final int MATCH = sUriMatcher.match(uri);
        String table;
        // Only the four table codes accept inserts; close_database, baby_file/max/# and
        // guide_baby_album/guide_fid_list throw IllegalArgumentException here.
        switch (MATCH) {
            case PICTURE_NUMBER:
                table = Tables.PICTURE_NUMBER;
                break;
            case GUIDE_PATH:
                table = Tables.GUIDE_PATH;
                break;
            case BABY_FILE:
                table = Tables.BABY_FILE;
                break;
            case GUIDE_BABY_ALBUM:
                table = Tables.GUIDE_BABY_ALBUM;
                break;
            default:
                throw new IllegalArgumentException("unknown match uri:" + uri);
        }
        long rowId = 0;
        // A SQLiteDiskIOException is logged and swallowed, which leaves rowId at 0, so the
        // returned URI ends in 0. SQLiteDatabase.insert itself returns -1 on other failures. The
        // notification is sent in both cases.
        try {
            rowId = db.insert(table, null, values);
        } catch (SQLiteDiskIOException sde) {
            Logger2.e(TAG, sde.toString());
        }
        onInsertNotify(uri, values);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    protected int onDelete(Uri uri, String selection, String[] selectionArgs) {
        DatabaseOpenHelper dbHelper = getOpenHelper();
        String bduss = FileNumberContract.decodeBduss(uri);
        if (dbHelper == null || !checkBduss(bduss)) {
            Logger2.d(TAG, "delete logout");
            // A refused call returns -1 rather than 0, which keeps it apart from a delete that
            // matched no rows.
            return -1;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = sUriMatcher.match(uri);

        // buildSelection throws for codes that have no table, so a delete through close_database
        // or the max URI fails here.
        final SelectionBuilder2 builder = buildSelection(match);
        int count = builder.where(selection, selectionArgs).delete(db);
        onDeleteNotify(uri);
        return count;
    }

    @Override
    protected int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = sUriMatcher.match(uri);
        // close_database is handled before the helper and bduss checks, so it closes the database
        // even after sign-out. The values are never written, and the result is always 1.
        if (CLOSE_DATABASE == match) {
            close();
            Logger2.d(TAG, "close db");
            onUpdateNotify(uri, values);
            return 1;
        }

        DatabaseOpenHelper dbHelper = getOpenHelper();
        String bduss = FileNumberContract.decodeBduss(uri);
        if (dbHelper == null || !checkBduss(bduss)) {
            Logger2.d(TAG, "update logout");
            return -1;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        final SelectionBuilder2 builder = buildSelection(match);
        int count = builder.where(selection, selectionArgs).update(db, values);
        onUpdateNotify(uri, values);
        return count;
    }

    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        // With no database nothing can run, so the helper is closed and the step returns without
        // throwing.
        if (db == null) {
            Logger2.d(TAG, "db is null");
            close();
            return;
        }

        String bduss = FileNumberContract.decodeBduss(uri);
        String currentBduss = AccountUtils.getInstance().getBduss();
        // This check is looser than checkBduss. An empty bduss in the URI passes as long as the
        // account still has one, but a non-empty one must match. On failure any open transaction
        // on db is ended before the helper is closed and the exception is thrown.
        if (TextUtils.isEmpty(currentBduss)
                || (!TextUtils.isEmpty(bduss) && !bduss.equals(currentBduss))) {
            Logger2.d(TAG, "bduss is invalid");

            if (db.inTransaction()) {
                db.endTransaction();
            }

            close();
            throw new OperationApplicationException("user is logout");
        }

        // 关闭数据库的uri不在事务中执行
        final int MATCH = sUriMatcher.match(uri);
        if (CLOSE_DATABASE == MATCH && db.inTransaction()) {
            db.endTransaction();
        }
    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        // Returns false only for close_database and true for every other URI.
        return CLOSE_DATABASE != sUriMatcher.match(uri);
    }

    @Override
    protected Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        DatabaseOpenHelper dbHelper = getOpenHelper();
        String bduss = FileNumberContract.decodeBduss(uri);
        if (dbHelper == null || !checkBduss(bduss)) {
            Logger2.d(TAG, "query logout");
            return null;
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int MATCH = sUriMatcher.match(uri);
        // Example: baby_file/max/10 has the path segments baby_file, max and 10, so get(2) is 10.
        // If person A has 12 rows and person B has 15, both pass HAVING, but only B comes back,
        // with max_person_id holding 15. No row comes back when no person has more than 10.
        if (MATCH == MAX_BABY_FILE) {
            String sql = "SELECT person_id,COUNT(_id) AS max_person_id " +
                    "FROM baby_file GROUP BY person_id " +
                    "HAVING max_person_id >" + uri.getPathSegments().get(2) +
                    " ORDER BY max_person_id DESC LIMIT 1";
            // This raw cursor gets no notification URI, unlike the builder query below.
            return db.rawQuery(sql, null);
        } else {
            final SelectionBuilder2 builder = buildSelection(MATCH);
            Cursor ret = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
            if (ret != null) {
                // Tying the cursor to this URI lets it learn of later notifyChange calls made on
                // the same URI.
                ret.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return ret;
        }
    }

    @Override
    public void onInsertNotify(final Uri uri, final ContentValues values) {
        // While mThreadInTransaction is true no notification goes out here; the false argument to
        // notifyChange asks for no network sync.
        if (mThreadInTransaction.get().booleanValue()) {
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        Logger2.d(TAG, "onInsertNotify uri:" + uri);
        resolver.notifyChange(uri, null, false);
    }

    @Override
    public void onUpdateNotify(final Uri uri, final ContentValues values) {
        if (mThreadInTransaction.get().booleanValue()) {
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null, false);
    }

    @Override
    public void onDeleteNotify(final Uri uri) {
        if (mThreadInTransaction.get().booleanValue()) {
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null, false);
    }

    /**
     * 创建sql语句选择
     * @param match 匹配项
     * @return sql语句选择
     */
    private SelectionBuilder2 buildSelection(final int match) {
        // Maps each table code to its table name; every other code throws, which is how delete,
        // update and query reject URIs that have no table.
        final SelectionBuilder2 builder = new SelectionBuilder2();
        String table;
        switch (match) {
            case PICTURE_NUMBER:
                // 图片数量
                table = Tables.PICTURE_NUMBER;
                break;
            case GUIDE_PATH:
                // 引导目录
                table = Tables.GUIDE_PATH;
                break;
            case BABY_FILE:
                // 宝宝文件
                table = Tables.BABY_FILE;
                break;
            case GUIDE_BABY_ALBUM:
                // 引导宝宝相册列表
                table = Tables.GUIDE_BABY_ALBUM;
                break;
            default:
                throw new IllegalArgumentException("unknown match match:" + match);
        }
        return builder.table(table);
    }

    private void close() {
        // Uses the same lock as creation, so a close and a new build do not interleave. The next
        // getOpenHelper call builds a fresh helper with the uid in effect at that time.
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper != null) {
                mOpenHelper.close();
                mOpenHelper = null;
            }
        }
    }

    @Override
    public boolean onCreate() {
        // Does no database work here, because getOpenHelper builds the helper on first use.
        return true;
    }
}
