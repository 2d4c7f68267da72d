/*
 * A content provider that keeps one user's shared-directory data in SQLite: root directories, file
 * listings, refresh snapshots, differences, operation logs, change notifications, baby and travel
 * type rows, and per-path permissions. Each call matches its URI to an integer code registered in
 * attachInfo. It then checks that the URI's bduss parameter equals the current account's bduss
 * before it uses the database helper, which getOpenHelper opens lazily. Queries, updates and
 * deletes share per-code SelectionBuilder2 setups, while inserts pick their table directly and
 * bulk inserts send one multi-row INSERT. The refresh-state code keeps its flags in memory instead
 * of the database, and the databases code closes the helper so the next call reopens it.
 */
package com.baidu.netdisk.sharedirectory.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.base.CloudFileBaseEnterprise;
import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ShareDirectoryProvider extends BaseShareDirectoryProvider{
    private static final String TAG = "ShareDirectoryProvider";
    /**
     * Guards both the lazy creation of mOpenHelper in getOpenHelper and its teardown in close(),
     * so a helper is never created and closed at the same time.
     */
    private static final Object GET_HELPER_LOCK = new Object();
    /**
     * Filled in attachInfo; the integer codes it returns are the case labels used by every switch
     * below, so a new path needs both an addURI line and matching cases.
     */
    private UriMatcher mUriMatcher;

    /**
     * Null until the first successful getOpenHelper and again after close(); volatile because
     * getOpenHelper reads it outside the lock before checking again inside it.
     */
    private volatile DatabaseOpenHelper mOpenHelper;

    // bduss -> paths that are currently being refreshed
    private final HashMap<String, HashSet<String>> mRefreshStates = new HashMap<String, HashSet<String>>();

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "databases", 1);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "directories/serverpath", 4);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "directories/serverpath/*", 3);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "directories", 2);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "directories/sharetome", 16);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "refresh_files", 6);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "refresh_files/*/state", 8);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "refresh_files/*", 7);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "differences", 5);
        // The leading # segment is a numeric gid, read back as path segment 0 by the insert,
        // query, update and delete paths for code 9, e.g. "12/operation_logs" gives gid 12.
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "#/operation_logs", 9);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "change_notification", 10);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "baby_type_information", 11);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "baby_type_information/#/#", 12);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "travel_type_information", 13);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "travel_type_information/#/#", 14);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "category/#", 15);
        mUriMatcher.addURI(ShareDirectoryContract.CONTENT_AUTHORITY, "files_permissions", 17);
    }

    @Override
    protected Uri onInsert(Uri uri, ContentValues contentValues) {
        DatabaseOpenHelper helper = getOpenHelper();
        String bduss = ShareDirectoryContract.getBdussParameter(uri);
        // checkBduss passes only for a non-empty bduss equal to the account's current one, so a
        // request made for an account that has since logged out touches nothing.
        if (null == helper || !checkBduss(bduss)) {
            KernelLog.d(TAG, "insert logout");
            return ContentUris.withAppendedId(uri, -1);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int uriType = mUriMatcher.match(uri);
        final Uri result;
        switch (uriType) {
            case 2:
                try {
                    long result1 = db.insert("root_directory",
                            null,
                            contentValues);
                    KernelLog.d(TAG, "insert result:" + result1);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.w(TAG, "insert failed", e);
                }
                onInsertNotify(uri, contentValues);
                // The result URI is built from the inserted server_path and bduss, not from the
                // row id that insert returned, so it is the same whether or not the insert
                // succeeded.
                result = ShareDirectoryContract.Directories.buildServerPathUri(contentValues.getAsString("server_path"), bduss);
                break;
            case 3:
                // CONFLICT picks the SQLite conflict strategy: absent or empty gives
                // CONFLICT_REPLACE, a number such as "4" gives CONFLICT_IGNORE, and a non-numeric
                // value falls back to 0, which is SQLiteDatabase.CONFLICT_NONE.
                String conflict = uri.getQueryParameter("CONFLICT");
                int insertConflict;
                if (!TextUtils.isEmpty(conflict)) {
                    try {
                        insertConflict = Integer.parseInt(conflict);
                    } catch (NumberFormatException e) {
                        KernelLog.e(TAG, "ignore", e);
                        insertConflict = 0;
                    }
                } else {
                    insertConflict = SQLiteDatabase.CONFLICT_REPLACE;
                }
                try {
                    long result1 =
                            db.insertWithOnConflict("share_directory_files",
                                    null,
                                    contentValues,
                                    insertConflict);
                    KernelLog.d(TAG, "insert result:" + result1);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.w(TAG, "insert failed", e);
                }
                onInsertNotify(uri, contentValues);
                result = ShareDirectoryContract.Directories.buildServerPathUri(contentValues.getAsString("server_path"), bduss);
                break;
            case 6:
                // Same CONFLICT parsing as the code 3 branch, applied to the refresh snapshot
                // table.
                String conflict2 = uri.getQueryParameter("CONFLICT");
                int mInsertConflict;
                if (!TextUtils.isEmpty(conflict2)) {
                    try {
                        mInsertConflict = Integer.parseInt(conflict2);
                    } catch (NumberFormatException e) {
                        KernelLog.e(TAG, "ignore", e);
                        mInsertConflict = 0;
                    }
                } else {
                    mInsertConflict = SQLiteDatabase.CONFLICT_REPLACE;
                }
                try {
                    long result1 =
                            db.insertWithOnConflict("refresh_directory_files",
                                    null,
                                    contentValues,
                                    mInsertConflict);
                    KernelLog.d(TAG, "result:" + result1);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.w(TAG, "insert failed", e);
                }
                onInsertNotify(uri, contentValues);
                result = ShareDirectoryContract.Directories.buildServerPathUri(contentValues.getAsString("server_path"), bduss);
                break;
            case 5:
                try {
                    final long result1 = db.insert("differences", null, contentValues);
                    KernelLog.d(TAG, "result:" + result1);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.w(TAG, "insert failed", e);
                }
                onInsertNotify(uri, contentValues);
                String serverPath = contentValues.getAsString("server_path");
                // buildUpon keeps the request's query parameters, so the returned URI still
                // carries bduss, with the encoded server_path added as a last segment.
                result = uri.buildUpon().appendPath(Uri.encode(serverPath)).build();
                break;
            case 9:
                // For "12/operation_logs" the segments are ["12","operation_logs"], so gid becomes
                // 12; a number too large for a long throws NumberFormatException and leaves gid at
                // -1.
                final List<String> strings = uri.getPathSegments();
                long gid = -1;
                try {
                    if (strings.size() >= 2) {
                        gid = Long.valueOf(strings.get(0));
                    }
                } catch (NumberFormatException e) {
                    KernelLog.e(TAG, "ignore", e);
                }
                // Writes the gid from the path into the row so later queries and deletes filtered
                // by "gid=?" find it.
                if (null != contentValues) {
                    contentValues.put("gid", gid);
                }
                try {
                    db.insert("operation_log", null, contentValues);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.d(TAG, "SQLiteDiskIOException ignore");
                }
                onInsertNotify(uri, contentValues);
                result = ShareDirectoryContract.OperationLogs.buildOperationLogsUri(gid, bduss);
                break;
            case 10:
                try {
                    final long result1 =
                            db.insert("change_notification", null, contentValues);

                    KernelLog.d(TAG, "result:" + result1);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.w(TAG, "insert failed", e);
                }
                onInsertNotify(uri, contentValues);
                result = ShareDirectoryContract.ChangeNotifications.buildChangeNotificationUri(bduss);
                break;
            case 11:
                try {
                    db.insert("baby_type_information", null, contentValues);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.w(TAG, "insert failed", e);
                }
                onInsertNotify(uri, contentValues);
                // The returned URI is built from the owner_uk and fid stored in the row, matching
                // the "baby_type_information/#/#" pattern used to query it back.
                result = ShareDirectoryContract.BabyTypes.buildBabyTypeUriForIds(contentValues.getAsLong("owner_uk"),
                        contentValues.getAsLong("fid"), bduss);
                break;
            case 13:
                try {
                    db.insert("travel_type_information", null, contentValues);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.w(TAG, "insert failed", e);
                }
                onInsertNotify(uri, contentValues);
                result = ShareDirectoryContract.TravelTypes.buildTravelTypeUriForIds(contentValues.getAsLong("owner_uk"),
                        contentValues.getAsLong("fid"), bduss);
                break;
            // Permission rows always use REPLACE, and unlike the other branches this one sends no
            // change notification and returns the request URI unchanged.
            case 17:
                try {
                    db.insertWithOnConflict("share_directory_files_permission",
                            null,
                            contentValues,
                            SQLiteDatabase.CONFLICT_REPLACE);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.w(TAG, "insert failed", e);
                }
                result = uri;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return result;
    }

    @Override
    protected int onDelete(Uri uri, String selection, String[] selectionArgs) {
        DatabaseOpenHelper helper = getOpenHelper();
        String bduss = ShareDirectoryContract.getBdussParameter(uri);
        if (null == helper || !checkBduss(bduss)) {
            KernelLog.d(TAG, "delete logout");
            return -1;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int uriType = mUriMatcher.match(uri);
        int result = buildDeleteSelection(uri, uriType).where(selection, selectionArgs).
                delete(db);
        KernelLog.d(TAG, "delete uri:" + uri);
        KernelLog.d(TAG, "delete selection:" + selection);
        KernelLog.d(TAG, "delete selectionArgs:" + Arrays.toString(selectionArgs));
        KernelLog.d(TAG, "delete count:" + result);
        onDeleteNotify(uri);
        return result;
    }

    @Override
    protected int onUpdate(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        final String bduss = ShareDirectoryContract.getBdussParameter(uri);
        final int uriType = mUriMatcher.match(uri);
        // The "databases" code does not write anything: it closes the helper so the next
        // getOpenHelper call opens a fresh database for the current account. It runs before and
        // without the bduss check.
        if (1 == uriType) {
            close();
            KernelLog.d(TAG, "close db");
            onUpdateNotify(uri, contentValues);
            return 1;
        } else if (8 == uriType) {
            if (TextUtils.isEmpty(bduss)) {
                return -1;
            }
            final boolean isRefreshing = contentValues.getAsBoolean("state_is_refreshing");
            final String path = ShareDirectoryContract.ShareFileEntries.decodeRefreshFileName(uri);
            // Locked because onQuery reads the same map on other binder threads.
            synchronized (mRefreshStates) {
                if (!mRefreshStates.containsKey(bduss)) {
                    mRefreshStates.put(bduss, new HashSet<String>());
                }
                HashSet<String> set = mRefreshStates.get(bduss);
                if (null != set) {
                    // Setting true for "/a" adds it to this bduss's set and false removes it; the
                    // set itself is kept even when it becomes empty.
                    if (isRefreshing) {
                        set.add(path);
                    } else {
                        set.remove(path);
                    }
                }
            }

            return 1;
        }
        DatabaseOpenHelper helper = getOpenHelper();
        if (null == helper || !checkBduss(bduss)) {
            KernelLog.d(TAG, "update logout");
            return -1;
        }
        SQLiteDatabase db = helper.getWritableDatabase();

        // The per-code selection from buildUpdateSelection is combined with the caller's
        // selection; unmatched codes throw there.
        int result = buildUpdateSelection(uri, uriType).where(selection, selectionArgs).
                update(db, contentValues);
        KernelLog.d(TAG, "update result:" + result);
        onUpdateNotify(uri, contentValues);
        return result;
    }

    @Override
    protected void onBeforeApply(SQLiteDatabase db,Uri uri)
            throws OperationApplicationException {
        if(null == db){
            KernelLog.d(TAG, "db is null");
            close();
            return;
        }
        final String bdussParamter = ShareDirectoryContract.getBdussParameter(uri);
        final String bduss = AccountUtils.getInstance().getBduss();
        if(TextUtils.isEmpty(bduss)||(!TextUtils.isEmpty(bdussParamter) && !bdussParamter.equals(bduss))){
            KernelLog.d(TAG, "bduss is invalid");
            if (db.inTransaction()) {
                db.endTransaction();
            }
            close();
            throw new OperationApplicationException("user is logout");
        }
        // For the "databases" code any open transaction is ended first, so the close done by that
        // code's update does not happen inside a transaction.
        if (1 == mUriMatcher.match(uri)) {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            return;
        }
    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db,Uri uri) {
        return 1 != mUriMatcher.match(uri);
    }

    @Override
    protected Cursor onQuery(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        DatabaseOpenHelper helper = getOpenHelper();
        String bduss = ShareDirectoryContract.getBdussParameter(uri);
        if (null == helper || !checkBduss(bduss)) {
            KernelLog.d(TAG, "query logout");
            return null;
        }
        int uriType = mUriMatcher.match(uri);
        if (8 == uriType) {
            // A one-column, one-row cursor whose state_is_refreshing value is 1 when the decoded
            // path is in this bduss's refresh set and 0 otherwise.
            final MatrixCursor cursor = new MatrixCursor(new String[] { "state_is_refreshing" });
            if (TextUtils.isEmpty(bduss)) {
                return cursor;
            }

            final MatrixCursor.RowBuilder row = cursor.newRow();
            final String path = ShareDirectoryContract.ShareFileEntries.decodeRefreshFileName(uri);

            synchronized (mRefreshStates) {
                // No entry for this bduss means nothing was ever marked refreshing for it, so the
                // answer is 0.
                if (!mRefreshStates.containsKey(bduss)) {
                    row.add(0);
                    return cursor;
                }
                HashSet<String> set = mRefreshStates.get(bduss);
                if (null != set && set.contains(path)) {
                    row.add(1);
                    return cursor;
                } else {
                    row.add(0);
                    return cursor;
                }
            }
        } else if (3 == uriType) {
            return getFilesPermissions(uri, selection, selectionArgs, projection, sortOrder, helper);
        } else {
            SQLiteDatabase db = helper.getReadableDatabase();
            // Setting the notification URI ties the cursor to notify(uri), so observers of this
            // URI reload after inserts, updates or deletes on it.
            Cursor cursor = buildQuerySelection(uri, uriType).where(selection, selectionArgs).query(
                    db, projection, sortOrder);
            if (null != cursor) {
                Context ctx = getContext();
                if (null != ctx) {
                    cursor.setNotificationUri(ctx.getContentResolver(), uri);
                }
            }
            return cursor;
        }
    }

    @Override
    protected int onBulkInsert(Uri uri, ContentValues[] values) {
        DatabaseOpenHelper helper = getOpenHelper();
        String bduss = ShareDirectoryContract.getBdussParameter(uri);
        if (null == helper || !checkBduss(bduss)) {
            KernelLog.d(TAG, "query logout");
            return 0;
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        if(!DatabaseChecks.isDatabaseReady(db)){
            return -2;
        }
        // Only the first row is checked for emptiness; the rest are assumed to carry the same
        // columns.
        if(null == db || null == values || 0 == values.length ||
                DatabaseChecks.isEmpty(values[0])){
            return 0;
        }
        final int uriType = mUriMatcher.match(uri);
        String queryParameter = uri.getQueryParameter("CONFLICT");
        int conflict_flag = SQLiteDatabase.CONFLICT_REPLACE;
        // Unlike onInsert, an empty CONFLICT keeps the REPLACE default set above, and a
        // non-numeric value becomes 0, which appendConflictType turns into a plain INSERT.
        if (!TextUtils.isEmpty(queryParameter)) {
            try {
                conflict_flag = Integer.parseInt(queryParameter);
            } catch (NumberFormatException e) {
                conflict_flag = 0;
                KernelLog.e(TAG, "ignore", e);
            }
        }
        int inserted = 0;
        if(uriType == 3){
            try {
                // All rows go in as one statement, so a failure is caught as SQLException, logged,
                // and reported as 0 inserted.
                db.execSQL(buildInsertFileStatement(values,conflict_flag));
                inserted = values.length;
                // One notification is sent for the whole batch, using the first row's values.
                onInsertNotify(uri, values[0]);
            } catch (SQLException e) {
                KernelLog.w(TAG, "bulkInsert", e);
            }
        }else if(uriType == 6){
            try {
                db.execSQL(buildInsertRefreshFileStatement(values,conflict_flag));
                inserted = values.length;
                onInsertNotify(uri, values[0]);
            } catch (SQLException e) {
                KernelLog.w(TAG, "bulkInsert", e);
            }
        }
        return inserted;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues contentValues) {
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

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        final CloudFileBaseEnterprise userInfo = CloudFileContext.getInstance();
        String userInfoId = userInfo.getEnterpriseId();
        if (TextUtils.isEmpty(userInfoId)) {
            KernelLog.d(TAG, "userInfo is empty");
            return null;
        }
        final String bduss = AccountUtils.getInstance().getBduss();
        if (null == mOpenHelper && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                final String bduss2 = AccountUtils.getInstance().getBduss();
                if (null == mOpenHelper && !TextUtils.isEmpty(bduss2)) {
                    Context context = getContext();
                    if (null != context) {
                        mOpenHelper = new ShareDirectoryDatabase(context, userInfoId);
                    }
                }
            }
        }
        return mOpenHelper;
    }

    /**
     * Uses the same lock as getOpenHelper and clears the field, so the next getOpenHelper call
     * creates a new helper.
     */
    private void close() {
        synchronized (GET_HELPER_LOCK) {
            if (null == mOpenHelper) return;
            mOpenHelper.close();
            mOpenHelper = null;
        }
    }

    /**
     * A null or empty bduss fails even if the account's bduss is also empty.
     */
    private boolean checkBduss(String bduss) {
        return !TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss());
    }

    /**
     * Skipped while mThreadInTransaction is set for the calling thread, so changes inside a batch
     * do not fire one notification per operation. syncToNetwork is false, so no sync is requested.
     */
    private void notify(Uri uri) {
        if (mThreadInTransaction.get()) {
            return;
        }
        final Context context = getContext();
        if (null == context) {
            return;
        }
        final ContentResolver cr = context.getContentResolver();
        cr.notifyChange(uri, null, false);
    }

    /**
     * Maps a query code to its table and fixed filters; codes 4, 15 and 16 also get the owner
     * filter from appendShareFrom. Code 2 reads root_file_permission_view, while inserts for code
     * 2 go to root_directory.
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri,int uriType){
        SelectionBuilder2 builder = new SelectionBuilder2();
        switch (uriType){
            case 5:
                builder.table("differences");
                return builder;
            case 4:
                builder.table("share_directory_files");
                return appendShareFrom(uri, builder);
            case 9:
                // The matched pattern always has two segments, so the "" default would only be
                // used if the pattern changed.
                final List<String> strings = uri.getPathSegments();
                String gid = "";
                if (strings.size() >= 2) {
                    gid = strings.get(0);
                }
                builder.table("operation_log").where("gid=? ", String.valueOf(gid));
                break;
            case 15:
                // Code 15 lists only files (isdir=0) of the category taken from the path, e.g.
                // "category/3" selects file_category=3.
                final int fileCategory = ShareDirectoryContract.Directories.parseCategoryId(uri);
                builder.table("share_directory_files")
                        .where("file_category=?", String.valueOf(fileCategory)).where("isdir=0");
                return appendShareFrom(uri, builder);
            case 16:
                builder.table("root_directory");
                return appendShareFrom(uri, builder);
            case 10:
                builder.table("change_notification");
                return builder;
            case 12:
                // Builds a derived table holding the one type row for the ids in the path,
                // left-joined to its cover image file, so cover_image_path is the cover's
                // server_path or NULL when no file matches. For ids 7 and 9 the inner select is
                // "WHERE owner_uk=7 AND fid=9".
                final Pair babyPair = ShareDirectoryContract.BabyTypes.parsePathIds(uri);
                String innerBabyTable = "(SELECT * FROM baby_type_information WHERE owner_uk=" + babyPair.first + " AND fid=" + babyPair.second + ") AS baby_table_name";
                String table = "( " + innerBabyTable + " left join share_directory_files on baby_table_name.owner_uk=share_directory_files.owner_uk AND baby_table_name.cover_image_fid=share_directory_files.fid )";
                table = "( SELECT baby_table_name._id, baby_table_name.fid, baby_table_name.c_time, baby_table_name.m_time, baby_table_name.baby_name, baby_table_name.baby_gender, " +
                        "baby_table_name.cover_image_fid, baby_table_name.baby_birthday, baby_table_name.baby_relationship, share_directory_files.server_path AS cover_image_path FROM " + table + " )";
                builder.table(table);
                break;
            case 14:
                // Same shape as the baby query, with the travel columns and the same
                // cover_image_path join.
                final Pair travelPair = ShareDirectoryContract.TravelTypes.parsePathIds(uri);
                String innerTravelTable = "(SELECT * FROM travel_type_information WHERE owner_uk=" + travelPair.first + " AND fid=" + travelPair.second + ") AS travel_table_name";
                String tableT = "( " + innerTravelTable + " left join share_directory_files on travel_table_name.owner_uk=share_directory_files.owner_uk AND travel_table_name.cover_image_fid=share_directory_files.fid )";
                tableT = "( SELECT travel_table_name._id, travel_table_name.fid, travel_table_name.c_time, travel_table_name.m_time, " +
                        "travel_table_name.cover_image_fid, share_directory_files.server_path AS cover_image_path FROM " + tableT + " )";
                builder.table(tableT);
                break;
            case 2:
                builder.table("root_file_permission_view");
                break;
            default:
                KernelLog.w(TAG, "buildQuerySelection:" + uri);
                throw new IllegalArgumentException();
        }
        return builder;
    }

    /**
     * Maps a delete code to its table and filter. Code 2 adds the owner filter, and code 9 removes
     * only one gid's logs.
     */
    private SelectionBuilder2 buildDeleteSelection(Uri uri,int uriType){
        SelectionBuilder2 builder = new SelectionBuilder2();
        switch (uriType){
            case 5:
                return builder.table("differences");
            case 3:
                // An empty last segment clears the whole file table.
                final String str = Uri.decode(uri.getLastPathSegment());
                KernelLog.d(TAG,"path:" + str);
                if (TextUtils.isEmpty(str)) {
                    return builder.table("share_directory_files");
                }

                // Removes children of the parent path, compared case-insensitively, whose
                // server_path is not in the refresh snapshot for the same parent. Rows seen in the
                // last refresh stay and stale ones go; for parent "/A" a row "/a/x" survives only
                // if the snapshot lists "/a/x" under "/a".
                return builder.table("share_directory_files")
                        .where("parent_path=? COLLATE NOCASE AND server_path NOT IN(SELECT server_path FROM refresh_directory_files WHERE parent_path=? COLLATE NOCASE)"
                                ,str,str);
            case 4:
                return builder.table("share_directory_files");
            case 2:
                return appendShareFrom(uri, builder.table("root_directory"));
            case 9:
                final List<String> strings = uri.getPathSegments();
                String gid = "";
                if (strings.size() >= 2) {
                    gid = strings.get(0);
                }
                return builder.table("operation_log").where("gid=? ", String.valueOf(gid));
            case 10:
                return builder.table("change_notification");
            case 7:
                // Clears the refresh snapshot rows for one parent path, compared
                // case-insensitively.
                final String path = ShareDirectoryContract.ShareFileEntries.decodeRefreshFileName(uri);
                return builder.table("refresh_directory_files").where("parent_path=? COLLATE NOCASE", path);
            case 12:
                return builder.table("baby_type_information");
            case 14:
                return builder.table("travel_type_information");
            case 17:
                return builder.table("share_directory_files_permission");
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Maps an update code to its table; code 2 updates all root rows, while code 16 updates only
     * those passing the owner filter.
     */
    private SelectionBuilder2 buildUpdateSelection(Uri uri,int uriType){
        SelectionBuilder2 builder = new SelectionBuilder2();
        switch (uriType){
            case 5:
                return builder.table("differences");
            case 2:
                return builder.table("root_directory");
            case 16:
                return appendShareFrom(uri, builder.table("root_directory"));
            case 9:
                final List<String> strings = uri.getPathSegments();
                String gid = "";
                if (strings.size() >= 2) {
                    gid = strings.get(0);
                }
                return builder.table("operation_log").where("gid=? ", String.valueOf(gid));
            case 3:
                return builder.table("share_directory_files");
            case 7:
                final String path = ShareDirectoryContract.ShareFileEntries.decodeRefreshFileName(uri);
                return builder.table("refresh_directory_files").where("parent_path=? COLLATE NOCASE", path);
            case 10:
                return builder.table("change_notification");
            case 12:
                return builder.table("baby_type_information");
            case 14:
                return builder.table("travel_type_information");
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Builds one INSERT with a tuple per row, in the same fixed column order as the column list.
     * fid and file_md5 go through String.valueOf, so a missing value is stored as the text 'null'
     * rather than SQL NULL. The other text columns are escaped, and numeric ones go through
     * toSqlLiteral.
     */
    private String buildInsertFileStatement(ContentValues[] values,int conflict_flag) {
        StringBuilder result = new StringBuilder();
        result.append("INSERT ");
        appendConflictType(conflict_flag, result);
        result.append("INTO ");
        result.append("share_directory_files").append(" (")
                .append("fid").append(",")
                .append("server_path").append(",")
                .append("file_name").append(",")
                .append("isdir").append(",")
                .append("parent_path").append(",")
                .append("file_md5").append(",")
                .append("file_size").append(",")
                .append("server_ctime").append(",")
                .append("server_mtime").append(",")
                .append("client_ctime").append(",")
                .append("file_property").append(",")
                .append("file_category").append(",")
                .append("is_my_shared_root_directory").append(",")
                .append("client_mtime").append(",")
                .append("owner_uk").append(")")
                .append(" VALUES ");
        for (int i = 0; i < values.length; i++) {
            result.append("(").append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("fid"))))
                    .append(",").append(DatabaseUtils.sqlEscapeString((String) values[i].get("server_path")))
                    .append(",").append(DatabaseUtils.sqlEscapeString((String) values[i].get("file_name")))
                    .append(",").append(toSqlLiteral(values[i].get("isdir")))
                    .append(",").append(DatabaseUtils.sqlEscapeString((String) values[i].get("parent_path")))
                    .append(",").append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("file_md5"))))
                    .append(",").append(toSqlLiteral(values[i].get("file_size")))
                    .append(",").append(toSqlLiteral(values[i].get("server_ctime")))
                    .append(",").append(toSqlLiteral(values[i].get("server_mtime")))
                    .append(",").append(toSqlLiteral(values[i].get("client_ctime")))
                    .append(",").append(toSqlLiteral(values[i].get("file_property")))
                    .append(",").append(toSqlLiteral(values[i].get("file_category")))
                    .append(",").append(toSqlLiteral(values[i].get("is_my_shared_root_directory")))
                    .append(",").append(toSqlLiteral(values[i].get("client_mtime")))
                    .append(",").append(toSqlLiteral(values[i].get("owner_uk")))
                    .append(")");
            // Tuples are separated by commas with none after the last, e.g. "... VALUES
            // (...),(...)" for two rows.
            if (i != values.length - 1)
                result.append(",");
        }
        return result.toString();
    }

    /**
     * Same shape as buildInsertFileStatement with three columns, all written as escaped text.
     */
    private String buildInsertRefreshFileStatement(ContentValues[] values, int conflict_flag) {
        StringBuilder result = new StringBuilder();
        result.append("INSERT ");
        appendConflictType(conflict_flag, result);
        result.append("INTO ");
        result.append("refresh_directory_files").append(" (")
                .append("fid").append(",")
                .append("server_path").append(",")
                .append("parent_path").
                append(") VALUES ");
        for (int i = 0; i < values.length; i++) {
            result.append("(").append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("fid"))))
                    .append(",").append(DatabaseUtils.sqlEscapeString((String) values[i].get("server_path")))
                    .append(",").append(DatabaseUtils.sqlEscapeString((String) values[i].get("parent_path"))).append(")");
            if (i != values.length - 1)
                result.append(",");
        }
        return result.toString();
    }

    /**
     * Turns a value into SQL text: null becomes NULL, a Number its digits, a Boolean 1 or 0, and
     * anything else a quoted, escaped string. So the string "3" becomes '3', not 3.
     */
    private static String toSqlLiteral(Object value) {
        if (null == value) {
            return "NULL";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return DatabaseUtils.sqlEscapeString(value.toString());
    }

    /**
     * Flag 4 (CONFLICT_IGNORE) gives "INSERT OR IGNORE INTO". A flag of 0 or any unlisted value
     * appends nothing, giving a plain INSERT, which uses SQLite's default ABORT handling.
     */
    private void appendConflictType(int conflict_flag, StringBuilder result) {
        switch (conflict_flag) {
            case SQLiteDatabase.CONFLICT_ROLLBACK:
                result.append("OR ROLLBACK ");
                break;
            case SQLiteDatabase.CONFLICT_ABORT:
                result.append("OR ABORT ");
                break;
            case SQLiteDatabase.CONFLICT_FAIL:
                result.append("OR FAIL ");
                break;
            case SQLiteDatabase.CONFLICT_IGNORE:
                result.append("OR IGNORE ");
                break;
            case SQLiteDatabase.CONFLICT_REPLACE:
                result.append("OR REPLACE ");
                break;
        }
    }

    /**
     * In enterprise space rows are not filtered by owner. Otherwise isOwnerQuery picks rows owned
     * by the current uk or rows owned by others, with the uk compared as text.
     */
    private SelectionBuilder2 appendShareFrom(Uri uri,SelectionBuilder2 builder) {
        if (CloudFileContext.getInstance().isEnterpriseSpace()) {
            return builder;
        }
        final boolean isShareFrom = ShareDirectoryContract.isOwnerQuery(uri);
        if (isShareFrom) {
            return builder.where("owner_uk=? COLLATE NOCASE", String.valueOf(AccountUtils.getInstance().getUk()));
        } else {
            return builder.where("owner_uk<>? COLLATE NOCASE", String.valueOf(AccountUtils.getInstance().getUk()));
        }
    }

    /**
     * Lists the children of the decoded last path segment. With is_query_permission, each file is
     * joined to its own permission row and permissions_code is raised to at least the highest
     * permission among the listed parent paths, and never below 100.
     */
    private Cursor getFilesPermissions(Uri uri, String selection,
                                       String[] selectionArgs, String[] projection, String sortOrder,
                                       DatabaseOpenHelper helper) {
        boolean isQueryPermissions = uri.getBooleanQueryParameter("is_query_permission", false);
        String caseExpression = null;
        Cursor cursor;
        SelectionBuilder2 builder = new SelectionBuilder2();
        String path = Uri.decode(uri.getLastPathSegment());
        if (isQueryPermissions) {
            List<String> parentPaths = uri.getQueryParameters("parent_path_permission");
            // Without parent paths the floor is 100; getParentPermissions returns 0 when none are
            // found, and Math.max below still raises that to 100.
            int parentPermissions = CollectionUtils.isNotEmpty(parentPaths) ? getParentPermissions(parentPaths) : 100;
            // With a parent floor of 300, a row with code 400 keeps 400, while one with 200 or
            // NULL reads as 300.
            caseExpression = "CASE WHEN permissions_code NOTNULL AND permissions_code > " + Math.max(parentPermissions, 100) + " THEN permissions_code ELSE " + Math.max(parentPermissions, 100) + " END ";
            // The permission table's server_path is renamed permission_path so the ON clause can
            // tell it apart from share_directory_files.server_path.
            String table = "share_directory_files" + " LEFT OUTER JOIN " + "(SELECT " + "server_path" + " AS permission_path," + "permissions_source" + "," + "permissions_code" + " FROM " + "share_directory_files_permission" + " ) AS " + "permission" + " ON (" + "server_path" + "=permission.permission_path)";
            KernelLog.d(TAG, "path:" + path);
            appendShareFrom(uri, builder.table(table)
                    .where("parent_path=? COLLATE NOCASE", path));
            // An empty projection selects the computed permissions_code plus every file column; a
            // given one is copied so the caller's array is not the one handed to the builder.
            if(null == projection || 0 == projection.length){
                projection = new String[]{"permissions_code","share_directory_files.*"};
            }else{
                projection = Arrays.copyOf(projection, projection.length);
            }
            // Maps the permissions_code column to the CASE expression, so the value callers read
            // already includes the parent floor.
            builder.map("permissions_code", caseExpression);
        } else {
            appendShareFrom(uri, builder
                    .table("share_directory_files")
                    .where("parent_path=? COLLATE NOCASE", path));
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if (null != cursor) {
            Context ctx = getContext();
            if (null != ctx) {
                cursor.setNotificationUri(ctx.getContentResolver(), uri);
            }
        }
        return cursor;
    }

    /**
     * Returns the highest permissions_code among the given paths. It returns 0 when the cursor has
     * no row or SQL fails, and also when no path matches, because MAX then yields NULL, which
     * getInt reads as 0.
     */
    private int getParentPermissions(List<String> paths) {
        DatabaseOpenHelper helper = getOpenHelper();
        SQLiteDatabase db;
        db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(buildQueryFilePermissionsStatement(paths), null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } catch (SQLException e) {
            KernelLog.w(TAG, "getParentPermission", e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * For ["/a","/a/b"] this yields "SELECT MAX(permissions_code) FROM
     * share_directory_files_permission WHERE server_path IN ('/a','/a/b')", with each path
     * escaped.
     */
    private String buildQueryFilePermissionsStatement(List<String> paths) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT").append(" MAX")
                .append("(").append("permissions_code").append(") FROM ")
                .append("share_directory_files_permission")
                .append(" WHERE ")
                .append("server_path").append(" IN (");
        for (int i = 0; i < paths.size(); i++) {
            sb.append(DatabaseUtils.sqlEscapeString(paths.get(i)));
            if (i != paths.size() - 1)
                sb.append(",");
        }
        sb.append(")");
        return sb.toString();
    }
}
