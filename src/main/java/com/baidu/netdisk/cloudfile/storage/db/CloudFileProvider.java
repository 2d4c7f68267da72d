/*
 * Serves as the per-table logic behind a content provider for cached cloud-file data. addUris maps
 * URI paths to integer match codes, and query, insert, update, delete and bulkInsert each switch
 * on the code they are handed to pick a table, a view or hand-built SQL, with the SQLiteDatabase
 * passed in on every call. The bduss value carried in the URI scopes refresh state, and update
 * uses it to reject writes meant for an account other than the current one. Refresh-in-progress
 * flags live only in a static map keyed by bduss, which update writes and query reads under one
 * lock. Writes finish through notifyIfNeeded, which notifies the written URI and also queues one
 * delayed notification per registered URI through a main-looper handler. addUris must have filled
 * the matcher before any codes reach these methods.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsUtils;
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SqliteErrorReporter;
import com.baidu.netdisk.common.db.base.AccountManager;
import com.baidu.netdisk.common.db.base.CommonDBConfig;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.component.analytics.StatHelper;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.CollectionUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云文件数据库接口实现类
 *
 */
public class CloudFileProvider implements IContentProvider {

    private static final String TAG = "CloudFileProviderInfo";

    /**
     * Match codes returned by the UriMatcher that addUris fills. Each public entry point switches
     * on the code it is handed, so a code without a case in a given method falls to that method's
     * default branch.
     */
    public static final int FILES = 200;

    public static final int FILES_SERVERPATH = 201;

    public static final int FILES_CATEGORY_FILES = 202;

    public static final int FILES_DIRECTORY_FILES = 203;

    public static final int FILES_DIRECTORY = 204;

    public static final int FILES_FSID = 205;

    public static final int FILES_IMAGE_UNION_DIRECTORY = 206;

    public static final int FILES_IMAGE_UNION = 207;

    /**
     * Search codes share the search_result, search_recognition_result and
     * search_recognition_operator tables. SEARCH_CLOUD and SEARCH_LOCAL instead carry whole SQL
     * statements in their selection.
     */
    public static final int SEARCH = 300;

    public static final int SEARCH_AUDIO = 301;

    public static final int SEARCH_VIDEO = 302;

    public static final int SEARCH_TERM = 303;

    public static final int SEARCH_RECOGNITIONS = 304;
    public static final int SEARCH_RECOGNITIONS_OPERATORS = 305;

    public static final int SEARCH_CLOUD = 306;

    public static final int SEARCH_LOCAL = 307;

    public static final String QUERY_BDUSS = "bduss";

    /**
     * REFRESH_FILES codes cover the refresh_directory_files table and the in-memory
     * refreshing-state map; the _STATE code reads and writes that map without touching the
     * database.
     */
    public static final int REFRESH_FILES = 400;

    public static final int REFRESH_FILES_DIRECTORY = 401;

    public static final int REFRESH_FILES_DIRECTORY_STATE = 402;

    public static final int FILEMANAGER_TASKS = 3300;

    public static final int FILEMANAGER_TASK_ID = 3301;

    public static final int FILE_MANAGER_FAILED_LIST = 3302;

    public static final int CATALOG_FILES = 5000;

    public static final int IMAGE_NUMBER_FILES = 600;

    public static final int BABY_TYPE = 700;
    public static final int BABY_TYPE_FID = 701;

    public static final int TRAVEL_TYPE = 800;
    public static final int TRAVEL_TYPE_FID = 801;

    public static final int MEDIA_FILES = 802;

    public static final int EXT_CLOUD_IMAGE_FILES = 860;

    /**
     * Shares every branch with EXT_CLOUD_IMAGE_FILES and writes to cloud_file_ext.
     */
    private static final int EXT_CLOUD_MEDIA_FILE = 861;

    public static final int SEARCH_FILES = 803;


    /**
     * Reads, inserts and deletes go straight to video_super_res_info. update has no table mapping
     * for it and throws UnsupportedOperationException.
     */
    private static final int VIDEO_SUPER_RES = 862;


    /**
     * Insert creates and delete drops the cachefilelist indexes through CloudFileDatabase; no rows
     * are touched.
     */
    private static final int INDICES = 870;

    /**
     * Backs the file_permissions table, which queryPermissions joins onto directory listings.
     */
    private static final int FILE_PERMISSIONS = 900;

    /**
     * Despite its name, this code is registered on CloudFileDbUris.getRecentFrequencyPath(), and
     * every branch for it uses the recent_frequency table.
     */
    private static final int FILE_PERMISSIONS_PATH = 901;

    /**
     * Per-thread flag supplied by whoever constructs this provider. notifyIfNeeded unboxes it, so
     * each thread that writes through here needs a non-null value. While the flag is true, no
     * change notifications go out.
     */
    private final ThreadLocal<Boolean> mThreadInTransaction;

    /**
     * Prefix for the raw-SQL bulk path. insertCloudFileSql appends the caller's text directly
     * after VALUES, so that text must be one or more parenthesised tuples of exactly these 21
     * columns in this order, from fid through real_category. OR REPLACE makes a conflicting row be
     * replaced by the new one.
     */
    private static final String CACHE_FILE_INSERT_SQL = "INSERT OR REPLACE INTO " + "cachefilelist" + "("
            + "fid" + ","
            + "file_name" + ","
            + "server_path" + ","
            + "parent_path" + ","
            + "file_sort_name" + ","
            + "file_md5" + ","
            + "file_size" + ","
            + "file_category" + ","
            + "server_ctime" + ","
            + "server_mtime" + ","
            + "client_ctime" + ","
            + "client_mtime" + ","
            + "isdir" + ","
            + "file_property" + ","
            + "is_my_shared_root_directory" + ","
            + "file_is_collection" + ","
            + "server_atime" + ","
            + "wp_file" + ","
            + "pl" + ","
            + "tkbind_id" + ","
            + "real_category" + ") VALUES ";

    /**
     * Source of the DatabaseOpenHelper returned by getOpenHelper. The SEARCH bulk insert asks that
     * helper whether non-exclusive transactions are available.
     */
    private final IOpenable openable;

    /**
     * A FILES bulk insert is taken as raw SQL rather than as rows when its values array has
     * exactly this many entries and its first entry holds CLOUD_FILE_SQL.
     */
    public static final int BULK_INSERT_DIFF_DATA_SQL_LENGTH = 1;

    /**
     * 批量插入耗时超过该值（毫秒）则进行统计
     */
    private static final long BULK_INSERT_SLOW_MS = 300000L;

    /**
     * Message code for the delayed recent-refresh notification; RecentRefreshHandler ignores any
     * other what.
     */
    private static final int NOTIFY_MESSAGE_WHAT = 100;
    /**
     * Delay before a registered notify URI is told of a change. Writes that arrive while a message
     * for that URI is already pending are folded into that one message.
     */
    private static final int NOTIFY_DELAY_MS = 500;
    /**
     * Static, so it is shared by every instance. It maps a bduss value to the set of directory
     * paths currently marked as refreshing, and all access locks on the map itself.
     */
    private static final HashMap<String, HashSet<String>> refreshingDirectories = new HashMap<>();

    /**
     * Registered URIs that get an extra, delayed notification after any notified write.
     * CopyOnWriteArrayList lets notifyIfNeeded iterate while addNotifyUri or removeNotifyUri
     * change the list.
     */
    private static List<Uri> notifyUris = new CopyOnWriteArrayList<>();

    /**
     * Per instance and keyed by notify URI string. A present key means a delayed message for that
     * URI is queued, and the value is the resolver the handler will notify. It is guarded by
     * synchronizing on this map.
     */
    private Map<String, ContentResolver> pendingResolvers = new HashMap<>();
    /**
     * Bound to the main looper, so delayed notifications are delivered on the main thread whatever
     * thread did the write.
     */
    private Handler handler = new RecentRefreshHandler(this, Looper.getMainLooper());

    /**
     * Stores both collaborators and does no database work. URI registration happens separately
     * through addUris.
     */
    public CloudFileProvider(IOpenable openable, ThreadLocal<Boolean> threadInTransaction) {
        this.openable = openable;
        this.mThreadInTransaction = threadInTransaction;
    }

    /**
     * Always returns true, so notifyIfNeeded never skips a match because of this check.
     */
    @Override
    public boolean isVersionSupported(int match) {
        return true;
    }

    /**
     * Left empty; matcher entries come from the static addUris instead, which must be called with
     * the same authority before match codes reach this class.
     */
    @Override
    public void addUri(String authority, UriMatcher uriMatcher) {
    }

    public static void addUris(String authority, UriMatcher uriMatcher) {
        uriMatcher.addURI(authority, "cloudfiles/files", FILES);
        uriMatcher.addURI(authority, "cloudfiles/files/fsid/*", FILES_FSID);
        uriMatcher.addURI(authority, "cloudfiles/files/serverpath/*", FILES_SERVERPATH);
        uriMatcher.addURI(authority, "cloudfiles/files/category/#/files", FILES_CATEGORY_FILES);
        uriMatcher.addURI(authority, "cloudfiles/files/directory/*/files", FILES_DIRECTORY_FILES);
        uriMatcher.addURI(authority, "cloudfiles/files/directory/*/file_image_union", FILES_IMAGE_UNION_DIRECTORY);
        uriMatcher.addURI(authority, "cloudfiles/files/file_image_union", FILES_IMAGE_UNION);
        uriMatcher.addURI(authority, "cloudfiles/files/directory/*/", FILES_DIRECTORY);

        uriMatcher.addURI(authority, "cloudfiles/search", SEARCH);
        uriMatcher.addURI(authority, "cloudfiles/search/audio", SEARCH_AUDIO);
        uriMatcher.addURI(authority, "cloudfiles/search/video", SEARCH_VIDEO);
        uriMatcher.addURI(authority, "cloudfiles/search/term", SEARCH_TERM);
        uriMatcher.addURI(authority, "cloudfiles/search/recognitions", SEARCH_RECOGNITIONS);
        uriMatcher.addURI(authority, "cloudfiles/search/recognitions/operators",
                SEARCH_RECOGNITIONS_OPERATORS);
        uriMatcher.addURI(authority, "cloudfiles/search/cloud", SEARCH_CLOUD);
        uriMatcher.addURI(authority, "cloudfiles/search/local", SEARCH_LOCAL);
        uriMatcher.addURI(authority, "cloudfiles/refresh_files", REFRESH_FILES);
        uriMatcher.addURI(authority,
                "cloudfiles/refresh_files/directory/*/state", REFRESH_FILES_DIRECTORY_STATE);
        uriMatcher.addURI(authority,
                "cloudfiles/refresh_files/directory/*", REFRESH_FILES_DIRECTORY);

        uriMatcher.addURI(authority,
                "cloudfiles/filemanager_tasks", FILEMANAGER_TASKS);
        uriMatcher.addURI(authority,
                "cloudfiles/filemanager_tasks/#", FILEMANAGER_TASK_ID);
        uriMatcher.addURI(authority,
                "cloudfiles/file_manager_failed_list", FILE_MANAGER_FAILED_LIST);

        uriMatcher.addURI(authority, "cloudfiles/catalog_files", CATALOG_FILES);

        uriMatcher.addURI(authority, "cloudfiles/image_number_files", IMAGE_NUMBER_FILES);

        uriMatcher.addURI(authority, "cloudfiles/baby_type_information", BABY_TYPE);
        uriMatcher.addURI(authority, "cloudfiles/baby_type_information/fid/*", BABY_TYPE_FID);

        uriMatcher.addURI(authority, "cloudfiles/travel_type_information", TRAVEL_TYPE);
        uriMatcher.addURI(authority, "cloudfiles/travel_type_information/fid/*", TRAVEL_TYPE_FID);

        uriMatcher.addURI(authority, "cloudfiles/files/media_files", MEDIA_FILES);
        uriMatcher.addURI(authority, "cloudfiles/search/search_files", SEARCH_FILES);

        uriMatcher.addURI(authority, "cloudfiles/ext/cloud_image_files", EXT_CLOUD_IMAGE_FILES);
        uriMatcher.addURI(authority, "cloudfiles/ext/cloud_media_file", EXT_CLOUD_MEDIA_FILE);

        uriMatcher.addURI(authority, "cloudfiles/video_super_res", VIDEO_SUPER_RES);
        uriMatcher.addURI(authority, "cloudfiles/indices", INDICES);

        uriMatcher.addURI(authority, "cloudfiles/file_permissions", FILE_PERMISSIONS);
        uriMatcher.addURI(authority, CloudFileDbUris.getRecentFrequencyPath(), FILE_PERMISSIONS_PATH);
    }

    /**
     * No-op: this class holds no database handle of its own and receives db on each call.
     */
    public void close() {
    }

    /**
     * Dispatches reads by match code. Most branches register uri as the cursor's notification URI,
     * so observers re-query after notifyChange on it. SEARCH_CLOUD, SEARCH_LOCAL, SEARCH_FILES,
     * SEARCH_TERM, SEARCH_RECOGNITIONS, REFRESH_FILES_DIRECTORY_STATE, CATALOG_FILES and
     * VIDEO_SUPER_RES return cursors without one. Codes with no case here fall through to
     * buildExpandedSelection.
     */
    @Override
    public Cursor query(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        // Read up front because the FTS search and refresh-state branches need it; the other
        // branches ignore it.
        String bduss = CloudFileContract.getBdussFromUri(uri);
        Cursor cursor = null;
        switch (match) {
            case FILES_DIRECTORY_FILES: {
                // A true IS_QUERY_PERMISSION flag turns this listing into one joined with
                // file_permissions.
                if (uri.getBooleanQueryParameter("IS_QUERY_PERMISSION", false)) {
                    return queryPermissions(uri, selection, selectionArgs, projection, sortOrder, db, contentResolver);
                }
                SelectionBuilder2 builder = new SelectionBuilder2();
                String parentPath = CloudFileContract.CloudFileUris.getDirectoryPathFromUri(uri);
                // 组建builder
                builder.table("v_cachefilelist");
                // Paths compare case-insensitively, so /Photos and /photos list the same children.
                builder.where("parent_path=? COLLATE NOCASE", parentPath);
                // The caller's selection and arguments are added to the same builder after the
                // parent-path condition.
                cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                return cursor;
            }

            case SEARCH_CLOUD:
            case SEARCH_LOCAL: {
                if (KernelLog.isDebug()) {
                    KernelLog.d(TAG, "Search-Module query selection " + selection);
                    KernelLog.d(TAG, "Search-Module query selectionArgs " + Arrays.toString
                            (selectionArgs));
                    KernelLog.d(TAG, "Search-Module query sortOrder " + sortOrder);
                    KernelLog.d(TAG, "Search-Module query projection " + Arrays.toString(projection));
                }
                long queryStartTime = System.currentTimeMillis();
                boolean useFtsSearch = false;
                try {
                    // The FTS route needs the custom SQLite build and at least two arguments:
                    // selectionArgs[0] names the FTS kind and selectionArgs[1] is the keyword.
                    // Otherwise selection is executed as a complete statement with no bound
                    // arguments.
                    useFtsSearch = CommonDBConfig.getEnabledCustomSQLite() && selectionArgs != null && selectionArgs.length >= 2;
                    String fidCondition;
                    String searchType = "";
                    String keyword = "";
                    long searchTime = 0;
                    long searchTimeFts = 0;
                    if (useFtsSearch) {
                        searchType = selectionArgs[0];
                        keyword = selectionArgs[1];
                        // cloud_file_name_fts looks up file names and content_recognition_fts
                        // looks up recognition keys. Both return text meant to replace the
                        // placeholders in selection, and any other kind yields null.
                        if ("cloud_file_name_fts".equals(searchType)) {
                            fidCondition = SearchFtsUtils.queryNamesQuoted(BaseApplication.mContext, bduss, keyword, sortOrder);
                            if (fidCondition != null && !"''".equals(fidCondition)) {
                                KernelLog.d(TAG, "FILE_NAME_FTS fids:" + fidCondition);
                            }
                        } else if ("content_recognition_fts".equals(searchType)) {
                            fidCondition = SearchFtsUtils.queryRecognitionKeys(BaseApplication.mContext, bduss, keyword, sortOrder);
                            if (fidCondition != null && !"''".equals(fidCondition)) {
                                KernelLog.d(TAG, " CONTENT_RECOGNITION_FTS fids:" + fidCondition);
                            }
                        } else {
                            fidCondition = null;
                        }
                        long ftsTime = System.currentTimeMillis();
                        searchTime = ftsTime - queryStartTime;
                        KernelLog.d(TAG, "ftsCost:" + searchTime);

                        // Every ? in selection is replaced by the lookup's text rather than bound
                        // as an argument. When the lookup returned null or the two-character text
                        // '', no query runs and the branch returns a null cursor.
                        if (fidCondition != null && !"''".equals(fidCondition)) {
                            final String replaceSql = selection.replace("?", fidCondition);
                            cursor = db.rawQuery(replaceSql, null);
                            // searchTimeFts times only the fid query and searchTime only the
                            // lookup; cost below spans both plus the setup before them.
                            searchTimeFts = System.currentTimeMillis() - ftsTime;
                            KernelLog.d(TAG, "fidCost:" + searchTimeFts);
                        }
                    } else {
                        cursor = db.rawQuery(selection, null);
                    }
                    long queryEndTime = System.currentTimeMillis();
                    long cost = queryEndTime - queryStartTime;
                    if (match == SEARCH_LOCAL) {
                        KernelLog.d(TAG, "Search-Module 本地查询搜索结果 cursor count  cost = " + cost);
                    } else {
                        KernelLog.d(TAG, "Search-Module 云端查询搜索结果 cursor count  cost = " + cost);
                    }
                    // Only the FTS route reports timings: total, lookup and fid-query
                    // milliseconds, tagged keyword_searchType. For keyword cat with
                    // cloud_file_name_fts, the tag is cat_cloud_file_name_fts.
                    if (useFtsSearch) {
                        StatHelper.logEvent("SEARCH_CLOUD_FTS_COST", String.valueOf(cost), String.valueOf(searchTime),
                                String.valueOf(searchTimeFts), keyword + "_" + searchType);
                    }
                    return cursor;
                } catch (Exception e) {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                    KernelLog.e(TAG, "search error", e);
                }
                return cursor;
            }

            case SEARCH:
            case SEARCH_AUDIO:
            case SEARCH_VIDEO: {
                // The three search codes read one table; the URI only decides which notification
                // target the cursor gets.
                cursor = db.query("search_result", projection, selection, selectionArgs, "", "", sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                    KernelLog.e("Search-Module", "query uri " + uri + " sortOrder " + sortOrder + " count " + cursor.getCount());
                }

                return cursor;
            }

            // Reads cachefilelist directly rather than the v_cachefilelist view used by file
            // listings.
            case SEARCH_FILES: {
                return db.query("cachefilelist", projection, selection, selectionArgs, "", "", sortOrder);
            }

            // Each selectionArgs entry is SELECT text rather than a value. The entries are joined
            // with union all into one derived table named tmp, so for entries A and B the FROM
            // reads (A union all B) as tmp.
            case SEARCH_TERM: {
                StringBuilder searchTermBuilder = new StringBuilder("(");
                for (int i = 0; i < selectionArgs.length; i++) {
                    searchTermBuilder.append(selectionArgs[i]);
                    if (i < selectionArgs.length - 1) {
                        searchTermBuilder.append(" union all ");
                    }
                }

                // The inner query collapses rows to one per server_path with its hit count ct,
                // ordered by ct and then weight. The outer query groups those rows by source and
                // returns each source with source_num, the count of inner rows carrying that
                // source.
                final String querySql = "SELECT " + "source" + ", " + "COUNT(" + "file_name" + ") as " + "source" +
                        "_num" + " FROM ( " +
                        "SELECT " +
                        " " + "source" + ", " + "weight" + ", " + "keyword" + ", " +
                        "COUNT(" + "file_name" + ") as ct" + ", " + "file_name" + "  FROM " +
                        searchTermBuilder.append(") as tmp ") + " GROUP BY " + "server_path" + " ORDER BY ct " +
                        "DESC , " + "weight" + " DESC ) GROUP BY " + "source";
                KernelLog.d("Search-Module", "search_term querySql " + querySql);
                return db.rawQuery(querySql, null);
            }

            case SEARCH_RECOGNITIONS: {
                cursor = db.query("search_recognition_result", projection, selection, selectionArgs, "", "",
                        sortOrder);
                if (cursor != null) {
                    KernelLog.d("Search-Module", "query uri " + uri + " sortOrder " + sortOrder + " count " +
                            cursor.getCount());
                }
                return cursor;
            }

            case FILES_DIRECTORY: {
                SelectionBuilder2 builder = new SelectionBuilder2();
                String parentPath = CloudFileContract.CloudFileUris.getDirectoryPathFromUri(uri);
                KernelLog.d(TAG, "query DIRECTORIES_DIRECTORY parentPath:" + parentPath);
                // With no selection, the listing is limited to directories directly under the
                // URI's path. With a selection, only isdir=1 is fixed, and the caller's condition
                // takes the place of the parent-path filter.
                if (TextUtils.isEmpty(selection)) {
                    builder.table("cachefilelist");
                    builder.where("parent_path=? COLLATE NOCASE", parentPath);
                    builder.where("isdir=1");
                } else {
                    builder.table("cachefilelist");
                    builder.where("isdir=1");
                }
                cursor = builder.where(selection, selectionArgs)
                        .query(db, projection, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                return cursor;
            }

            // Answers from the in-memory map, not the database. The cursor has one column,
            // state_is_refreshing, holding 1 when the URI's path is in the set for this bduss and
            // 0 otherwise.
            case REFRESH_FILES_DIRECTORY_STATE: {
                MatrixCursor refreshCursor = new MatrixCursor(new String[]{
                        "state_is_refreshing"
                });

                // An empty bduss returns the cursor with no rows at all, unlike the single 0 row
                // returned for a bduss absent from the map.
                if (TextUtils.isEmpty(bduss)) {
                    return refreshCursor;
                }
                MatrixCursor.RowBuilder rowBuilder = refreshCursor.newRow();
                // Uses DirectoryUris to extract the path, the same helper updateRefreshingState
                // uses, so reads and writes agree on the key.
                String parentPath = CloudFileContract.DirectoryUris.getDirectoryPathFromUri(uri);
                // Takes the same lock as updateRefreshingState, so a reader never sees a set while
                // it is being changed.
                synchronized (refreshingDirectories) {
                    if (refreshingDirectories.containsKey(bduss)) {
                        HashSet<String> directories = refreshingDirectories.get(bduss);
                        if (directories != null && directories.contains(parentPath)) {
                            rowBuilder.add(1);
                            return refreshCursor;
                        }
                    } else {
                        rowBuilder.add(0);
                        return refreshCursor;
                    }
                    rowBuilder.add(0);
                    return refreshCursor;
                }

            }

            // Groups by parent_path, file_category and isdir, so the cursor holds one row per
            // combination of directory, category and kind. No row limit is applied.
            case CATALOG_FILES: {
                if (db == null) {
                    return null;
                }
                KernelLog.d(TAG, "selection:" + selection + " ,selectionArgs:" +
                        selectionArgs + " ,sortOrder:" + sortOrder);
                return db.query("cachefilelist", projection, selection, selectionArgs,
                        "parent_path,file_category,isdir", null, sortOrder, null);
            }

            // The fid from the URI is the only bound argument. The baby row is left-joined to
            // cachefilelist on cover_image_fid, so the cover's server_path comes back as
            // cover_image_path, or as NULL when that file is not cached.
            case BABY_TYPE_FID: {
                String fid = CloudFileContract.BabyTypeTable.getFsidFromUri(uri);
                final String baby_table = "( " + "(" + "SELECT * FROM " + "baby_type_information" +
                        " WHERE " + "fid" + "=?) AS baby_table_name" +
                        " left join " + "cachefilelist" + " on " +
                        "baby_table_name." + "cover_image_fid" + "=" +
                        "cachefilelist" + "." + "fid" + " )";

                final String runSql = "( " + "SELECT baby_table_name." + "_id" + ", " +
                        "baby_table_name." + "fid" + ", " +
                        "baby_table_name." + "c_time" + ", " +
                        "baby_table_name." + "m_time" + ", " +
                        "baby_table_name." + "baby_name" + ", " +
                        "baby_table_name." + "baby_gender" + ", " +
                        "baby_table_name." + "cover_image_fid" + ", " +
                        "baby_table_name." + "baby_birthday" + ", " +
                        "baby_table_name." + "baby_relationship" + ", " +
                        "cachefilelist" + "." + "server_path" + " AS " + "cover_image_path" + " FROM " + baby_table + " )";

                // projection is joined into the outer SELECT, so every entry must be a column of
                // the inner select. For [_id, cover_image_path], the statement begins SELECT
                // _id,cover_image_path FROM ( SELECT baby_table_name._id, ...
                final String runSqlSelect = "SELECT " + TextUtils.join(",", projection) + " FROM " + runSql;
                KernelLog.d(TAG, "BABY_TYPE_FSID= " + runSqlSelect);
                cursor = db.rawQuery(runSqlSelect, new String[]{fid});
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                return cursor;
            }

            // Same shape as the baby query but over travel_type_information, with fewer columns:
            // _id, fid, c_time, m_time, cover_image_fid and the joined cover_image_path.
            case TRAVEL_TYPE_FID: {
                String fid = CloudFileContract.TravelTypeTable.getFsidFromUri(uri);
                final String travel_table = "( " + "(" + "SELECT * FROM " + "travel_type_information" +
                        " WHERE " + "fid" + "=?) AS travel_table_name" +
                        " left join " + "cachefilelist" + " on " +
                        "travel_table_name." + "cover_image_fid" + "=" +
                        "cachefilelist" + "." + "fid" + " )";

                final String runSql = "( " + "SELECT travel_table_name." + "_id" + ", " +
                        "travel_table_name." + "fid" + ", " +
                        "travel_table_name." + "c_time" + ", " +
                        "travel_table_name." + "m_time" + ", " +
                        "travel_table_name." + "cover_image_fid" + ", " +
                        "cachefilelist" + "." + "server_path" + " AS " + "cover_image_path" + " FROM " + travel_table + " )";

                final String runSqlSelect = "SELECT " + TextUtils.join(",", projection) + " FROM " + runSql;
                KernelLog.d(TAG, "TRAVEL_TYPE_FSID= " + runSqlSelect);
                cursor = db.rawQuery(runSqlSelect, new String[]{fid});
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                return cursor;
            }

            case VIDEO_SUPER_RES:
                cursor = db.query("video_super_res_info", projection, selection, selectionArgs, "", "", sortOrder);
                return cursor;
            // selection is passed without selectionArgs, so it must carry its values inline.
            case FILE_PERMISSIONS: {
                SelectionBuilder2 builder = new SelectionBuilder2();
                builder.table("file_permissions");
                builder.where(selection);
                cursor = builder.query(db, projection, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                return cursor;
            }
            case FILE_PERMISSIONS_PATH:
                // Only selectionArgs is used here: its first entry is bound to used_timestamp > ?,
                // and projection, selection and sortOrder are ignored. Rows come back oldest
                // first.
                cursor = db.rawQuery("SELECT * FROM recent_frequency WHERE used_timestamp > ? ORDER BY used_timestamp",
                        selectionArgs);
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                return cursor;
            default:
                break;
        }
        // Fallback for codes without a case above. buildExpandedSelection throws
        // UnsupportedOperationException for codes it does not know.
        if (db == null) {
            return null;
        }
        // 组建builder
        SelectionBuilder2 selectionBuilder = buildExpandedSelection(uri, match);
        KernelLog.d(TAG, "builder= " + selectionBuilder.toString());
        cursor = selectionBuilder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cursor != null) {
            cursor.setNotificationUri(contentResolver, uri);
        }
        return cursor;
    }

    /**
     * Lists the children of the URI's directory, each with a permission code. The floor is the
     * larger of 100 and the highest code recorded for any PARENT_PATH_PERMISSION query value. A
     * row's own code wins only when it exceeds that floor.
     */
    private Cursor queryPermissions(Uri uri, String selection, String[] selectionArgs, String[] projection,
                                    String sortOrder, SQLiteDatabase db, ContentResolver contentResolver) {
        Cursor cursor;
        SelectionBuilder2 builder = new SelectionBuilder2();
        String parentPath = CloudFileContract.CloudFileUris.getDirectoryPathFromUri(uri);
        // Repeated PARENT_PATH_PERMISSION parameters give several ancestor paths. With none,
        // parentPermission stays 0 and the floor is 100.
        List<String> parentPaths = uri.getQueryParameters("PARENT_PATH_PERMISSION");
        int parentPermission = 0;
        if (CollectionUtils.isNotEmpty(parentPaths)) {
            parentPermission = queryParentPermission(parentPaths, db);
        }
        int rootPermission = 100;
        int defaultPermission = Math.max(parentPermission, rootPermission);
        // server_path is renamed to permissions_server_path inside the subquery, so neither the
        // join condition nor the result columns clash with the view's own server_path.
        String permissionTable = "(SELECT " + "server_path" + " AS " + "permissions_server_path"
                + "," + "permissions_code" + "," + "owner_uk" + ","
                + "permissions_source"
                + " FROM " + "file_permissions" + " ) AS " + "file_permissions";
        String table = "v_cachefilelist" + " LEFT JOIN " + permissionTable + " ON "
                + "(server_path=file_permissions.permissions_server_path)";
        builder.table(table);
        builder.where("parent_path=? COLLATE NOCASE", parentPath);
        // Combined below into CASE WHEN permissions_code NOTNULL AND permissions_code > d THEN
        // permissions_code ELSE d END. Take parents at 120, so d = 120: a row with 300 gives 300,
        // a row with 110 gives 120, and a row with no permission entry gives 120.
        String compareExpression = "permissions_code > " + defaultPermission + " THEN permissions_code ELSE "
                + defaultPermission + " END ";
        String[] filterColumns;
        // With no projection, the result carries the computed permissions_code, owner_uk from the
        // join and every column of the view.
        if (projection == null || projection.length <= 0) {
            filterColumns = new String[]{"permissions_code", "file_permissions.owner_uk", "v_cachefilelist.*"};
        } else {
            filterColumns = Arrays.copyOf(projection, projection.length);
        }
        builder.map("permissions_code", "CASE WHEN permissions_code NOTNULL AND "
                + compareExpression);
        cursor = builder.where(selection, selectionArgs).
                query(db, filterColumns, sortOrder);
        if (cursor != null) {
            cursor.setNotificationUri(contentResolver, uri);
        }
        return cursor;
    }

    /**
     * Runs the MAX query built below and reads column 0 of the first row. An SQLException is
     * logged and yields 0, and the cursor is closed on every path.
     */
    private int queryParentPermission(List<String> parentPaths, SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(buildParentPermissionSql(parentPaths), null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (SQLException e) {
            KernelLog.w(TAG, "getParentPermission", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Each path is quoted with DatabaseUtils.sqlEscapeString, which doubles single quotes, and the
     * list goes into an IN clause. For /a and /b'c the result is SELECT MAX(permissions_code) FROM
     * file_permissions WHERE server_path IN ('/a','/b''c'). The only caller passes a non-empty
     * list.
     */
    private String buildParentPermissionSql(List<String> parentPaths) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT");
        sql.append(" MAX");
        sql.append("(");
        sql.append("permissions_code");
        sql.append(")");
        sql.append(" FROM ");
        sql.append("file_permissions");
        sql.append(" WHERE ");
        sql.append("server_path");
        sql.append(" IN ");
        sql.append("(");
        for (int i = 0; i < parentPaths.size(); i++) {
            sql.append(DatabaseUtils.sqlEscapeString(parentPaths.get(i)));
            if (i != parentPaths.size() - 1) {
                sql.append(",");
            }
        }
        sql.append(")");
        return sql.toString();
    }

    /**
     * Single-row writes by match code. The CONFLICT query parameter, when present, is parsed as an
     * SQLiteDatabase conflict constant; otherwise it defaults to CONFLICT_REPLACE. BABY_TYPE,
     * TRAVEL_TYPE, VIDEO_SUPER_RES, FILE_PERMISSIONS, FILE_PERMISSIONS_PATH and the two ext codes
     * do not use it.
     */
    @Override
    public Uri insert(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, ContentValues values) {
        String bduss = CloudFileContract.getBdussFromUri(uri);
        String conflictStr = uri.getQueryParameter("CONFLICT");
        int conflictStrategy;
        if (TextUtils.isEmpty(conflictStr)) {
            conflictStrategy = SQLiteDatabase.CONFLICT_REPLACE;
        } else {
            conflictStrategy = Integer.parseInt(conflictStr);
        }
        // Checked after parsing, so a null db returns null whatever the match.
        if (db == null) {
            return null;
        }
        long retVal = 0;
        switch (match) {
            // default is listed first but, as in any switch, it is taken only for codes without
            // their own case. Those rows go to cachefilelist with file_sort_name derived from
            // file_name.
            default: {
                try {
                    fillSortName(values);
                    db.insertWithOnConflict("cachefilelist", null, values, conflictStrategy);
                } catch (SQLiteDiskIOException e) {
                    KernelLog.e(TAG, "insert match" + match, e);
                    return null;
                }
                onInsertNotify(match, contentResolver, uri, values);
                // The returned URI is built from the fid in values, not from the new rowid.
                return CloudFileContract.CloudFileUris
                        .getFsidUri(values.getAsString("fid"));
            }
            case REFRESH_FILES: {
                db.insertWithOnConflict("refresh_directory_files", null, values, conflictStrategy);
                onInsertNotify(match, contentResolver, uri, values);
                return CloudFileContract.CloudFileUris
                        .getFsidUri(values.getAsString("fid"));
            }
            case FILES_DIRECTORY: {
                fillSortName(values);
                retVal = db.insertWithOnConflict("cachefilelist", null, values, conflictStrategy);
                // insertWithOnConflict returns -1 when the insert fails, so only a positive rowid
                // triggers notifyChange. This call bypasses notifyIfNeeded, so it fires even
                // inside a transaction or with is_notify=false.
                if (retVal > 0) {
                    contentResolver.notifyChange(uri, null, false);
                }
                return CloudFileContract.CloudFileUris.getServerPathUri(values
                        .getAsString("server_path"), bduss);
            }
            case FILEMANAGER_TASKS: {
                // The new rowid becomes the task id in the returned task URI.
                long task_id = db.insertWithOnConflict("filemanager_tasks", null, values, conflictStrategy);
                onInsertNotify(match, contentResolver, uri, values);
                return CloudFileContract.FileManagerTasksTable.getTaskUri(bduss, task_id);
            }

            case BABY_TYPE: {
                db.insert("baby_type_information", null, values);
                onInsertNotify(match, contentResolver, uri, values);
                return CloudFileContract.BabyTypeTable.getUriWithBduss(bduss);
            }

            case TRAVEL_TYPE: {
                db.insert("travel_type_information", null, values);
                onInsertNotify(match, contentResolver, uri, values);
                return CloudFileContract.TravelTypeTable.getUriWithBduss(bduss);
            }

            case SEARCH: { //云端结果表插入
                retVal = db.insertWithOnConflict("search_result", null, values, conflictStrategy);
                KernelLog.e("Search-Module", "insert uri " + uri + " retVal " + retVal);
                onInsertNotify(match, contentResolver, uri, values);
                return CloudFileContract.CloudSearchContract.getSearchUri(bduss);
            }

            // Neither recognition insert notifies observers.
            case SEARCH_RECOGNITIONS: {
                retVal = db.insertWithOnConflict("search_recognition_result", null, values, conflictStrategy);
                KernelLog.e(TAG, "insert SEARCH_RECOGNITIONS uri " + " retVal " + retVal);
                return CloudFileContract.CloudSearchContract.getRecognitionsUri(bduss);
            }

            case SEARCH_RECOGNITIONS_OPERATORS: {
                retVal = db.insertWithOnConflict("search_recognition_operator", null, values, conflictStrategy);
                KernelLog.d(TAG, "insert SEARCH_RECOGNITIONS_OPERATORS " + " retVal " + retVal + "," + values);
                return CloudFileContract.CloudSearchContract.getOperatorsUri(bduss);
            }

            case FILE_MANAGER_FAILED_LIST: {
                db.insertWithOnConflict("file_manager_failed_list", null, values, conflictStrategy);
                onInsertNotify(match, contentResolver, uri, values);
                return CloudFileContract.FileManagerFailedListTable.getUriWithBduss(bduss);
            }
            // Index maintenance only: values is ignored and uri is returned as given.
            case INDICES:
                CloudFileDatabase.createCacheFileIndexes(db);
                return uri;
            case EXT_CLOUD_IMAGE_FILES:
            case EXT_CLOUD_MEDIA_FILE:
                // A missing file_name is converted as the text NULL, so file_sort_name is still
                // set.
                Object fileName = values.get("file_name");
                String name = fileName != null ? (String) fileName : "NULL";
                values.put("file_sort_name", new SortNameConverter().convert2(name));
                // Any non-empty on_conflict_ignore keeps an existing row and drops the new one;
                // otherwise the new row replaces it. The CONFLICT parameter plays no part here.
                String insertOperation = uri.getQueryParameter("on_conflict_ignore");
                if (!TextUtils.isEmpty(insertOperation)) {
                    retVal = db.insertWithOnConflict("cloud_file_ext", null, values, SQLiteDatabase
                            .CONFLICT_IGNORE);
                } else {
                    retVal = db.insertWithOnConflict("cloud_file_ext", null, values, SQLiteDatabase
                            .CONFLICT_REPLACE);
                }
                onInsertNotify(match, contentResolver, uri, values);
                KernelLog.d(TAG, "兼容TV版插入数据：" + uri);
                // Returns a URI built from the cloud_file_ext rowid.
                return CloudFileContract.CloudFileUris.getImageFileIdUri(retVal);
            case VIDEO_SUPER_RES:
                db.insert("video_super_res_info", null, values);
                onInsertNotify(match, contentResolver, uri, values);
                return uri;

            case FILE_PERMISSIONS:
                db.insert("file_permissions", null, values);
                onInsertNotify(match, contentResolver, uri, values);
                return uri;
            case FILE_PERMISSIONS_PATH:
                db.insert("recent_frequency", null, values);
                onInsertNotify(match, contentResolver, uri, values);
                return uri;
        }
    }

    /**
     * Deletes by match code and returns the row count, or -1 for a null db. Codes with no case
     * here go through buildSimpleSelection, which throws UnsupportedOperationException when it has
     * no table for them.
     */
    @Override
    public int delete(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, String selection,
                      String[] selectionArgs) {
        int retVal = 0;
        if (db == null) {
            return -1;
        }
        switch (match) {
            case FILES_DIRECTORY: {
                // Prunes the directory: removes cached children of the URI's path whose
                // server_path is absent from refresh_directory_files for that same path, ignoring
                // the caller's selection. If the cache holds /d/a and /d/b and the refresh table
                // holds only /d/a, then /d/b is deleted. With no refresh rows for /d, every cached
                // child of /d goes.
                String parentPath = CloudFileContract.CloudFileUris.getDirectoryPathFromUri(uri);
                SelectionBuilder2 builder = buildSimpleSelection(uri, match);
                retVal = builder.where("parent_path=? COLLATE NOCASE AND server_path NOT IN(SELECT server_path"
                                + " FROM refresh_directory_files WHERE parent_path=? COLLATE NOCASE)",
                        parentPath, parentPath).delete(db);
                onDeleteNotify(match, contentResolver, uri);
                return retVal;
            }
            case VIDEO_SUPER_RES: {
                retVal = db.delete("video_super_res_info", selection, selectionArgs);
                // Notifies directly rather than through notifyIfNeeded, so neither the transaction
                // flag nor is_notify holds it back.
                contentResolver.notifyChange(uri, null, false);
                return retVal;
            }
            case INDICES:
                CloudFileDatabase.dropCacheFileIndexes(db);
                return 0;
            case FILE_PERMISSIONS:
                // selectionArgs is not passed, so the selection has to hold its values inline.
                retVal = db.delete("file_permissions", selection, null);
                onDeleteNotify(match, contentResolver, uri);
                return retVal;
            case FILE_PERMISSIONS_PATH:
                retVal = db.delete("recent_frequency", selection, selectionArgs);
                onDeleteNotify(match, contentResolver, uri);
                return retVal;
            default:
                break;
        }
        SelectionBuilder2 builder = buildSimpleSelection(uri, match);
        retVal = builder.where(selection, selectionArgs).delete(db);
        onDeleteNotify(match, contentResolver, uri);
        // Logs the deleted row count for search-related codes.
        if (match == SEARCH || match == SEARCH_AUDIO || match == SEARCH_VIDEO || match == SEARCH_LOCAL || match == SEARCH_CLOUD
                || match == SEARCH_FILES || match == SEARCH_TERM || match == SEARCH_RECOGNITIONS || match == SEARCH_RECOGNITIONS_OPERATORS) {
            KernelLog.d("Search-Module", "delete uri " + uri + " retVal " + retVal);
        }
        return retVal;
    }

    /**
     * REFRESH_FILES_DIRECTORY_STATE and FILE_PERMISSIONS_PATH are handled first. SEARCH,
     * SEARCH_CLOUD and SEARCH_LOCAL copy query results into search_result instead of updating
     * rows. Every other code updates the table chosen by buildSimpleSelection.
     */
    @Override
    public int update(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        String bduss = CloudFileContract.getBdussFromUri(uri);
        if (match == REFRESH_FILES_DIRECTORY_STATE) {
            return updateRefreshingState(uri, values, bduss);
        }
        // Expects fid and duration in values. A duration of 0 or less changes nothing and returns
        // 0.
        if (match == FILE_PERMISSIONS_PATH) {
            Long fid = values.getAsLong("fid");
            Long duration = values.getAsLong("duration");
            if (duration <= 0L) {
                return 0;
            }
            // 只更新该文件最近一次使用记录的时长
            final String latestRecordSql = "SELECT temp_table._id FROM ( SELECT _id FROM recent_frequency WHERE fid = "
                    + fid + " ORDER BY used_timestamp DESC  LIMIT 1) AS temp_table";
            // Both numbers are written into the SQL text. The subquery picks the newest _id for
            // the fid by used_timestamp, so with records at times 10 and 20 only the one at 20
            // gets the duration. The return value is 1 whether or not a row matched.
            db.execSQL("UPDATE recent_frequency SET duration = " + duration + " WHERE _id = (" + latestRecordSql + ")");
            onInsertNotify(match, contentResolver, uri, values);
            return 1;
        }
        if (db == null) {
            return -1;
        }
        int retVal = -1;
        // Here selection holds a show_priority number and selectionArgs hold SELECT texts. The
        // number is clamped at 0, so "-3" becomes 0 and "5" stays 5; an empty selection also gives
        // 0.
        if (match == SEARCH) {
            int op = 0;
            if (!TextUtils.isEmpty(selection)) {
                op = Integer.parseInt(selection);
                op = Math.max(op, 0);
            }
            StringBuilder searchTermBuilder = new StringBuilder("(");
            for (int i = 0; i < selectionArgs.length; i++) {
                searchTermBuilder.append(selectionArgs[i]);
                if (i < selectionArgs.length - 1) {
                    searchTermBuilder.append(" union all ");
                }
            }

            // Unions the subqueries, keeps one row per server_path ordered by hit count ct and
            // then weight, and tags every row with the same show_priority. The 18 selected columns
            // line up one-to-one with the insert's column list.
            final String querySql = "SELECT " + "fid" + ", " + "state" + ", " + "isdir" + ", " + "file_size" + ", " +
                    "server_ctime" + ", " + "server_mtime" + ", " + "client_ctime" + ", " + "client_mtime" +
                    ", " + "server_path" + ", " + "file_name" + ", " + "file_md5" + ", " + "file_property" + ", "
                    + "parent_path" + ", " + "file_category" + ", " + "is_my_shared_root_directory" + ", " +
                    "file_is_collection" + ", " + "server_atime" +
                    ", " + op + " AS " + "show_priority" + " FROM  (" +
                    "SELECT " + " " + "source" + ", " + "weight" + ", " + "keyword" + ", " +
                    "COUNT(" + "file_name" + ") as ct" + ", " + "*  FROM " +
                    searchTermBuilder.append(") as tmp ") + " GROUP BY " + "server_path" + " ORDER BY ct DESC " +
                    ", " + "weight" + " DESC)";

            final String insertSql = "INSERT INTO " + "search_result" + "(" + "fid" + ", " + "state" + ", "
                    + "isdir" + ", " + "file_size" + ", " + "server_ctime" + ", " + "server_mtime" + ", " +
                    "client_ctime" + ", " + "client_mtime" + ", " + "server_path" + ", " + "file_name" + ", " +
                    "file_md5" + ", " + "file_property" + ", " +
                    "parent_path" + ", " + "file_category" + ", " + "is_my_shared_root_directory" + ", " +
                    "file_is_collection" + ", " + "server_atime" + ", " + "show_priority" + ")" + querySql;
            KernelLog.d("Search-Module", "search_term querySql " + querySql + " insertSql " + insertSql);

            // Returns 1 after the statement; a failing statement throws from execSQL instead.
            db.execSQL(insertSql);
            onInsertNotify(match, contentResolver, uri, values);
            return 1;

        } else if (match == SEARCH_CLOUD || match == SEARCH_LOCAL) {
            long insertStartTime = System.currentTimeMillis();
            final String insertSql = "INSERT INTO " + "search_result" + "(" + "fid" + ", " + "state" + ", "
                    + "isdir" + ", " + "file_size" + ", " + "server_ctime" + ", " + "server_mtime" + ", " +
                    "client_ctime" + ", " + "client_mtime" + ", " + "server_path" + ", " + "file_name" + ", " +
                    "file_md5" + ", " + "file_property" + ", " +
                    "parent_path" + ", " + "file_category" + ", " + "is_my_shared_root_directory" + ", " +
                    "file_is_collection" + ", " + "server_atime" + ", " +
                    "show_priority" + ", " + "term_operator" + ", " + "content_operator" + ")" + selection;

            KernelLog.d("Search-Module", "插入数据至搜索结果表中 insertSql " + insertSql);
            db.execSQL(insertSql);
            // The insert time is sent to statistics under the stage name run.
            staticsSearchStageCostTime("run", System.currentTimeMillis() - insertStartTime);
            KernelLog.d(TAG, "Search-Module插入数据至搜索结果表中 cost = " + (System.currentTimeMillis() - insertStartTime));
            onInsertNotify(match, contentResolver, uri, values);
            return 1;
        }
        // A non-empty bduss that differs from the current account's rejects the update with -1; an
        // empty bduss is accepted.
        if (!TextUtils.isEmpty(bduss) && !bduss.equals(AccountManager.getCurrentAccount().getBduss())) {
            return -1;
        }
        SelectionBuilder2 builder = buildSimpleSelection(uri, match);
        // Only cachefilelist rows get file_sort_name refreshed, and only when values includes
        // file_name.
        if ("cachefilelist".equals(builder.getTableName())) {
            fillSortName(values);
        }
        retVal = builder.where(selection, selectionArgs).update(db, values);
        onUpdateNotify(match, contentResolver, uri, values);
        return retVal;
    }

    /**
     * Static, and shares its lock with the state query. When state_is_refreshing is true it adds
     * the URI's directory path to this bduss's set; when false it removes the path. Each bduss set
     * is created on first use and never dropped. Returns -1 for an empty bduss and 1 otherwise.
     */
    static int updateRefreshingState(Uri uri, ContentValues values, String bduss) {
        if (TextUtils.isEmpty(bduss)) {
            return -1;
        }
        boolean isRefreshing = values.getAsBoolean("state_is_refreshing");
        String path = CloudFileContract.DirectoryUris.getDirectoryPathFromUri(uri);
        synchronized (refreshingDirectories) {
            if (!refreshingDirectories.containsKey(bduss)) {
                refreshingDirectories.put(bduss, new HashSet<String>());
            }
            HashSet<String> refreshingDirs = refreshingDirectories.get(bduss);
            if (refreshingDirs == null) {
                return -1;
            }
            if (isRefreshing) {
                refreshingDirs.add(path);
            } else {
                refreshingDirs.remove(path);
            }
        }
        return 1;
    }

    /**
     * Chooses the table for delete and update. It names base tables such as cachefilelist rather
     * than the v_ views that queries read. It adds a key condition only for
     * REFRESH_FILES_DIRECTORY (parent path) and FILEMANAGER_TASK_ID (task id), and any other
     * unlisted code throws UnsupportedOperationException.
     */
    private SelectionBuilder2 buildSimpleSelection(Uri uri, int match) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            case FILES:
                return builder.table("cachefilelist");
            case REFRESH_FILES_DIRECTORY: {
                String parentPath = CloudFileContract.CloudFileUris.getDirectoryPathFromUri(uri);
                return builder.table("refresh_directory_files")
                        .where("parent_path=? COLLATE NOCASE", parentPath);
            }
            case FILES_DIRECTORY:
                return builder.table("cachefilelist");
            case FILEMANAGER_TASK_ID: {
                String taskId = CloudFileContract.FileManagerTasksTable.getTaskIdFromUri(uri);
                return builder.table("filemanager_tasks")
                        .where("task_id=?", taskId);
            }

            case FILE_MANAGER_FAILED_LIST:
                return builder.table("file_manager_failed_list");

            case BABY_TYPE:
                KernelLog.d(TAG, "delete or update  BABY_TYPE_INFORMATION");
                return builder.table("baby_type_information");

            case TRAVEL_TYPE:
                KernelLog.d(TAG, "delete or update  TRAVEL_TYPE_INFORMATION");
                return builder.table("travel_type_information");

            case SEARCH:
                return builder.table("search_result");

            case SEARCH_RECOGNITIONS:
                return builder.table("search_recognition_result");

            case SEARCH_RECOGNITIONS_OPERATORS:
                return builder.table("search_recognition_operator");

            case EXT_CLOUD_IMAGE_FILES:
            case EXT_CLOUD_MEDIA_FILE:
                KernelLog.d(TAG, "delete or update  CLOUD_FILE_EXT");
                return builder.table("cloud_file_ext");

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Chooses the table and conditions for the query fallback. File codes read the v_cachefilelist
     * view and image-union codes read v_cloud_file_ext; unlisted codes are logged and throw
     * UnsupportedOperationException.
     */
    private SelectionBuilder2 buildExpandedSelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        String path;
        KernelLog.d(TAG, "buildExpandedSelection----uri-->" + uri + "------match-->" + match);
        switch (match) {
            case FILES:
                return builder.table("v_cachefilelist");
            case FILES_FSID: {
                String fid = uri.getPathSegments().get(3);
                return builder.table("v_cachefilelist").where("fid=?", fid);
            }
            case FILES_SERVERPATH: {
                path = CloudFileContract.CloudFileUris.getServerPathFromUri(uri);
                KernelLog.d(TAG, "query FILES_SERVERPATH path:" + path);
                return builder.table("v_cachefilelist").where("server_path=? COLLATE NOCASE", path);
            }
            case FILES_CATEGORY_FILES:
                int categoryId = CloudFileContract.CloudFileUris.getCategoryFromUri(uri);
                KernelLog.d(TAG, "query FILES_CATEGORY_FILES categoryId:" + categoryId);
                // isdir=0 leaves directories out of category listings.
                return builder.table("v_cachefilelist").where("file_category=?",
                        String.valueOf(categoryId)).where("isdir=0");
            case FILES_DIRECTORY_FILES:
                path = CloudFileContract.CloudFileUris.getDirectoryPathFromUri(uri);
                KernelLog.d(TAG, "query DIRECTORIES_PATH_FILES path:" + path);
                builder.table("v_cachefilelist");
                return builder.where("parent_path=? COLLATE NOCASE", path);

            case MEDIA_FILES:
                // Non-directory files whose file_category is 3 or 1.
                return builder.table("v_cachefilelist")
                        .where("file_category=? OR file_category=?",
                                String.valueOf(3), String.valueOf(1)).where("isdir=0");
            case FILE_MANAGER_FAILED_LIST:
                return builder.table("file_manager_failed_list");
            case FILEMANAGER_TASK_ID: {
                String taskId = CloudFileContract.FileManagerTasksTable.getTaskIdFromUri(uri);
                return builder.table("filemanager_tasks").where("task_id=?", taskId);
            }
            case FILES_IMAGE_UNION_DIRECTORY:
                path = CloudFileContract.CloudFileUris.getDirectoryPathFromUri(uri);
                KernelLog.d(TAG, "query DIRECTORIES_PATH_FILES path:" + path);
                builder.table("v_cloud_file_ext");
                return builder.where("parent_path=? COLLATE NOCASE", path);
            case FILES_IMAGE_UNION:
                return builder.table("v_cloud_file_ext");
            default:
                KernelLog.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Compares two rows' file_name values, lower-cased, with a collator for Locale.CHINA. The
     * result is negative when values sorts before other.
     */
    private int compareNames(final ContentValues values, final ContentValues other) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        return collator.compare(values.getAsString("file_name").toLowerCase(),
                other.getAsString("file_name").toLowerCase());
    }


    /**
     * All three notify hooks ignore values and route through notifyIfNeeded, so inserts, updates
     * and deletes follow one suppression rule.
     */
    @Override
    public void onInsertNotify(int match, ContentResolver contentResolver, Uri uri, ContentValues values) {
        notifyIfNeeded(match, contentResolver, uri);
    }

    @Override
    public void onUpdateNotify(int match, ContentResolver contentResolver, Uri uri, ContentValues values) {
        notifyIfNeeded(match, contentResolver, uri);
    }

    @Override
    public void onDeleteNotify(int match, ContentResolver contentResolver, Uri uri) {
        notifyIfNeeded(match, contentResolver, uri);
    }

    /**
     * Sends notifyChange for uri unless the calling thread's transaction flag is true or the URI
     * carries is_notify=false. Then, for each registered notify URI, it queues one message 500 ms
     * out. While a message for a URI is pending, further writes skip that URI, so five writes
     * within 200 ms yield one delayed notification per registered URI.
     */
    private void notifyIfNeeded(int match, ContentResolver contentResolver, Uri uri) {
        if ((!mThreadInTransaction.get() && isVersionSupported(match))) {
            if (String.valueOf(false).equals(uri.getQueryParameter("is_notify"))) {
                return;
            }
            contentResolver.notifyChange(uri, null, false);
            if (notifyUris.size() > 0) {
                for (Uri notifyUri : notifyUris) {
                    // The check and put run under the same lock the handler uses to remove the
                    // entry, so a URI is re-armed only after its message has been handled.
                    synchronized (pendingResolvers) {
                        if (pendingResolvers.containsKey(notifyUri.toString())) {
                            KernelLog.w("RecentlyUsed", "阻止 >> 文件库变更通知recent刷新,当前时间：" + System.currentTimeMillis());
                            continue;
                        }
                        // The resolver from the first write in the window is the one the handler
                        // later notifies.
                        pendingResolvers.put(notifyUri.toString(), contentResolver);
                    }
                    Message msg = Message.obtain();
                    msg.what = NOTIFY_MESSAGE_WHAT;
                    msg.obj = notifyUri;
                    handler.sendMessageDelayed(msg, NOTIFY_DELAY_MS);
                    KernelLog.i("RecentlyUsed", "通知 >> 文件库变更通知recent " + NOTIFY_DELAY_MS
                            + "ms 后刷新,当前时间：" + System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        return openable.getOpenHelper();
    }

    /**
     * Multi-row writes, each built into a single INSERT statement. Returns -2 when DatabaseChecks
     * reports the database not ready, 1 for FILES, 0 or -1 for SEARCH, and 0 for the rest,
     * including caught failures. SQL errors are reported to SqliteErrorReporter and swallowed,
     * except on the raw-SQL FILES path, which rethrows them.
     */
    @Override
    public int bulkInsert(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri,
                          ContentValues[] values) {
        if (!DatabaseChecks.isDatabaseReady(db)) {
            return -2;
        }
        int retVal = 0;
        // With no database, a raw-SQL FILES request returns -1 while anything else returns 0.
        if (db == null) {
            if (match == CloudFileProvider.FILES) {
                if (values != null && values.length == BULK_INSERT_DIFF_DATA_SQL_LENGTH
                        && values[0].containsKey("CLOUD_FILE_SQL")) {
                    return -1;
                }
            }
            return retVal;
        }
        // Nothing is written when values is empty or its first entry is empty.
        if (uri == null || values == null || values.length == 0 || DatabaseChecks.isEmpty(values[0])) {
            return retVal;
        }
        CloudFileContract.getBdussFromUri(uri);
        String conflictStr = uri.getQueryParameter("CONFLICT");
        int conflictStrategy;
        if (TextUtils.isEmpty(conflictStr)) {
            conflictStrategy = SQLiteDatabase.CONFLICT_REPLACE;
        } else {
            // A non-numeric CONFLICT falls back to CONFLICT_NONE, which appendConflictType renders
            // as a plain INSERT.
            try {
                conflictStrategy = Integer.parseInt(conflictStr);
            } catch (NumberFormatException e) {
                conflictStrategy = SQLiteDatabase.CONFLICT_NONE;
                KernelLog.e(TAG, "numberFormatException in bulkInsert()", e);
            }
        }
        KernelLog.d(TAG, "bulkInsert----uri----->" + uri + "----match------>" + match);
        // 直写云文件SQL失败时异常需要继续抛出
        boolean needRethrow = false;
        try {
            switch (match) {
                case FILES: {
                    // A single entry carrying CLOUD_FILE_SQL means raw VALUES text. Any other
                    // FILES batch is turned into one multi-row INSERT by
                    // buildBulkInsertCacheFileSql.
                    if (values.length == BULK_INSERT_DIFF_DATA_SQL_LENGTH &&
                            values[0].containsKey("CLOUD_FILE_SQL")) {
                        // Set only around the raw-SQL insert, so an SQLException raised there
                        // reaches the caller; this includes the account-switch exception from
                        // insertCloudFileSql. The flag is cleared before the timing report.
                        needRethrow = true;
                        long bulkInsertSqlTime = insertCloudFileSql(match, contentResolver, db, uri, values);
                        long bulkNotifyTime = 0;
                        // Notification depends on a positive measured time; insertCloudFileSql
                        // returns 0 when CLOUD_FILE_SQL holds null.
                        if (bulkInsertSqlTime > 0) {
                            long bulkNotifyStartTime = System.currentTimeMillis();
                            notifyIfNeeded(match, contentResolver, uri);
                            bulkNotifyTime = System.currentTimeMillis() - bulkNotifyStartTime;
                        }
                        needRethrow = false;
                        long cost = bulkInsertSqlTime + bulkNotifyTime;
                        if (cost >= BULK_INSERT_SLOW_MS) {
                            DbStatistics.getInstance().logEvent("bulk_insert_cost",
                                    String.valueOf(cost), String.valueOf(bulkInsertSqlTime), String.valueOf(bulkNotifyTime));
                        }

                    } else {
                        db.execSQL(buildBulkInsertCacheFileSql(values, conflictStrategy));
                        // One notification covers the whole batch, passing only the first entry.
                        onInsertNotify(match, contentResolver, uri, values[0]);
                    }
                    return 1;
                }
                case REFRESH_FILES: {
                    db.execSQL(buildInsertRefreshFileStatement(values, conflictStrategy));
                    onInsertNotify(match, contentResolver, uri, values[0]);
                    // Returns 0 even after a successful write.
                    return retVal;
                }

                // Runs inside its own transaction when none is open, using a non-exclusive one if
                // the helper supports it. If a transaction is already open, it marks that one
                // successful and leaves ending it to the code that opened it. Any exception is
                // caught here and gives -1, so the outer SQLException handler never sees it;
                // success gives 0.
                case SEARCH: {
                    final DatabaseOpenHelper dbHelper = getOpenHelper();
                    boolean inTransaction = true;
                    int searchRetVal = -1;
                    try {
                        inTransaction = db.inTransaction();
                        if (!inTransaction) {
                            if (dbHelper.isNonExclusiveSupported(db)) {
                                db.beginTransactionNonExclusive();
                            } else {
                                db.beginTransaction();
                            }
                        }
                        long insertSearchResultTs0 = SystemClock.elapsedRealtime();
                        String insertSql = buildInsertSearchResultStatement(values, conflictStrategy);
                        KernelLog.d(TAG, "Search-Module 插入云端搜索结果 insertSql " + insertSql);
                        db.execSQL(insertSql);
                        db.setTransactionSuccessful();
                        searchRetVal = 0;
                        KernelLog.d(TAG, "Search-Module 插入云端搜索结果 cost = " + (SystemClock.elapsedRealtime() -
                                insertSearchResultTs0));
                    } catch (Exception e) {
                        KernelLog.w(TAG, "bulkInsert", e);
                    } finally {
                        // Ends only a transaction this branch began. If setTransactionSuccessful
                        // was not reached, endTransaction rolls the insert back.
                        if (!inTransaction) {
                            db.endTransaction();
                        }
                    }
                    return searchRetVal;
                }

                case SEARCH_RECOGNITIONS: {
                    // Recognition and ext-image batches notify no observers.
                    String insertSql = buildInsertRecognitionStatement(values, conflictStrategy);
                    KernelLog.d(TAG, "sql:" + insertSql);
                    db.execSQL(insertSql);
                    KernelLog.d(TAG, "sql success");
                    return retVal;
                }

                case EXT_CLOUD_IMAGE_FILES:
                case EXT_CLOUD_MEDIA_FILE: {
                    KernelLog.d(TAG, "批量插入TV版云文件扩展数据");
                    db.execSQL(buildInsertImageStatement(values));
                    return retVal;
                }

                case FILE_PERMISSIONS: {
                    db.execSQL(buildInsertPermissionStatement(values, conflictStrategy));
                    onInsertNotify(match, contentResolver, uri, values[0]);
                    return retVal;
                }

                default:
                    return retVal;

            }
        } catch (SQLException e) {
            // Reports the failure tagged with the match code, for example match_200 for FILES, and
            // rethrows only on the raw-SQL path. All other failures end in a return of 0.
            KernelLog.w(TAG, "bulkInsert", e);
            SqliteErrorReporter.reportSqliteErrorDetail(e, false, "match_" + match, "bulkinsert");
            if (needRethrow) {
                KernelLog.w("QuickDiffer", "bulkInsert", e);
                throw e;
            }
        }
        return retVal;
    }

    /**
     * Writes the caller's raw tuple text after CACHE_FILE_INSERT_SQL and returns the milliseconds
     * execSQL took. Before writing, it throws SQLException and writes nothing if the current
     * account has a non-empty uid that differs from its cached uid. A null CLOUD_FILE_SQL writes
     * nothing and returns 0.
     */
    private long insertCloudFileSql(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri,
                                    ContentValues[] values) {
        long bulkInsertSqlTime = 0;
        String userName = AccountManager.getCurrentAccount().getUid();
        if (!TextUtils.isEmpty(userName)) {
            if (!userName.equals(AccountManager.getCurrentAccount().getCachedUid())) {
                KernelLog.w(TAG, "用户切换空间，停止写数据");
                throw new SQLException("用户切换空间，停止写数据");
            }
        }
        String cloudFileSql = values[0].getAsString("CLOUD_FILE_SQL");
        if (cloudFileSql != null) {
            long bulkInsertSqlStartTime = System.currentTimeMillis();
            final String insertSql = CACHE_FILE_INSERT_SQL + cloudFileSql;
            db.execSQL(insertSql);
            bulkInsertSqlTime = System.currentTimeMillis() - bulkInsertSqlStartTime;
        }
        return bulkInsertSqlTime;
    }

    /**
     * Builds one INSERT for all rows into 22 cachefilelist columns. server_path, file_name,
     * parent_path and real_category go through sqlEscapeString, and fid and file_md5 are wrapped
     * in quotes as they are. Every other value is appended raw; a missing one prints as null,
     * which SQLite reads as NULL.
     */
    private String buildBulkInsertCacheFileSql(ContentValues[] values, int conflictStrategy) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        appendConflictType(conflictStrategy, builder);
        builder.append("INTO " + "cachefilelist" + " (" + "fid" + "," + "server_path" + "," +
                "file_name" + "," + "file_sort_name" + "," + "isdir" + "," +
                "file_category" + "," + "file_property" + "," +
                "parent_path" + "," + "file_md5" + "," + "file_size" + "," + "server_ctime" + "," +
                "server_mtime" + "," + "client_ctime" + "," +
                "is_my_shared_root_directory" + "," + "file_is_collection" + "," +
                "server_atime" + "," + "client_mtime");
        builder.append("," + "wp_file" + "," + "pl" + "," + "tkbind_id" + ",");
        builder.append("real_category" + ",");
        builder.append("extent_tinyint7" + ") VALUES ");
        for (int i = 0; i < values.length; i++) {
            builder.append("('");
            builder.append(values[i].get("fid"));
            builder.append("',");
            builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("server_path")));
            builder.append(",");
            // String.valueOf turns a missing file_name into the text null, which is then stored
            // and sorted as that text.
            String fileName = String.valueOf(values[i].get("file_name"));
            builder.append(DatabaseUtils.sqlEscapeString(fileName));
            builder.append(",");
            // toSqlSortName's output is placed straight into the statement, so it must already be
            // an SQL literal or expression.
            builder.append(new SortNameConverter().toSqlSortName(fileName));
            builder.append(",");
            builder.append(values[i].get("isdir"));
            builder.append(",");
            builder.append(values[i].get("file_category"));
            builder.append(",");
            builder.append(values[i].get("file_property"));
            builder.append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) values[i].get("parent_path")));
            builder.append(",'");
            builder.append(values[i].get("file_md5"));
            builder.append("',");
            builder.append(values[i].get("file_size"));
            builder.append(",");
            builder.append(values[i].get("server_ctime"));
            builder.append(",");
            builder.append(values[i].get("server_mtime"));
            builder.append(",");
            builder.append(values[i].get("client_ctime"));
            builder.append(",");
            builder.append(values[i].get("is_my_shared_root_directory"));
            builder.append(",");
            builder.append(values[i].get("file_is_collection"));
            builder.append(",");
            builder.append(values[i].get("server_atime"));
            builder.append(",");
            builder.append(values[i].get("client_mtime"));

            builder.append(",");
            builder.append(values[i].get("wp_file"));
            builder.append(",");
            builder.append(values[i].get("pl"));
            builder.append(",");
            builder.append(values[i].get("tkbind_id"));
            builder.append(",");

            // An absent or empty real_category is stored as an empty string literal rather than
            // NULL.
            String realCategory = (String) values[i].get("real_category");
            if (TextUtils.isEmpty(realCategory)) {
                realCategory = "";
            }

            builder.append(DatabaseUtils.sqlEscapeString(realCategory));
            builder.append(",");
            builder.append(values[i].get("extent_tinyint7"));

            builder.append(")");
            // Rows are comma-separated, so with two rows the tail reads VALUES (...),(...).
            if (i != values.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Builds one INSERT into file_permissions with six columns per row. server_path is escaped,
     * fid is quoted and the rest are appended raw; a missing permissions_priority becomes 0.
     */
    private String buildInsertPermissionStatement(ContentValues[] contentValues, int conflictStrategy) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        appendConflictType(conflictStrategy, builder);
        builder.append("INTO " + "file_permissions" + " (" + "fid" + "," + "server_path" + "," +
                "permissions_code" + "," + "permissions_source" + "," +
                "permissions_priority" + "," + "owner_uk" + ") VALUES ");
        for (int i = 0; i < contentValues.length; i++) {
            builder.append("('");
            builder.append(contentValues[i].get("fid"));
            builder.append("',");
            builder.append(DatabaseUtils.sqlEscapeString((String) contentValues[i].get("server_path")));
            builder.append(",");
            builder.append(contentValues[i].get("permissions_code"));
            builder.append(",");
            builder.append(contentValues[i].get("permissions_source"));
            builder.append(",");
            Integer priority = contentValues[i].getAsInteger("permissions_priority");
            if (priority == null) {
                priority = 0;
            }
            builder.append(priority);
            builder.append(",");
            builder.append(contentValues[i].get("owner_uk"));
            builder.append(")");
            if (i != contentValues.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Three columns per row: a quoted fid and escaped server_path and parent_path. These rows are
     * the ones the FILES_DIRECTORY delete keeps in cachefilelist.
     */
    private String buildInsertRefreshFileStatement(ContentValues[] contentValues, int conflictStrategy) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        appendConflictType(conflictStrategy, builder);
        builder.append("INTO " + "refresh_directory_files" + " (" + "fid" + "," + "server_path" + "," +
                "parent_path" + ") VALUES ");
        for (int i = 0; i < contentValues.length; i++) {
            builder.append("('");
            builder.append(contentValues[i].get("fid"));
            builder.append("',");
            builder.append(DatabaseUtils.sqlEscapeString((String) contentValues[i].get("server_path")));
            builder.append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) contentValues[i].get("parent_path")));
            builder.append(")");
            if (i != contentValues.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Sixteen columns per row into search_result, quoted the same way as in the cachefilelist
     * builder but without file_sort_name or that builder's five extra columns.
     */
    private String buildInsertSearchResultStatement(ContentValues[] contentValues, int conflictStrategy) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        appendConflictType(conflictStrategy, builder);
        builder.append("INTO " + "search_result" + " (" + "fid" + "," + "server_path" + "," +
                "file_name" + "," + "isdir" + "," + "file_category" + "," +
                "file_property" + "," + "parent_path" + "," + "file_md5" + "," +
                "file_size" + "," + "server_ctime" + "," + "server_mtime" + "," +
                "client_ctime" + "," + "is_my_shared_root_directory" + "," +
                "file_is_collection" + "," + "server_atime" + "," +
                "client_mtime");

        builder.append(") VALUES ");
        for (int i = 0; i < contentValues.length; i++) {
            builder.append("('");
            builder.append(contentValues[i].get("fid"));
            builder.append("',");
            builder.append(DatabaseUtils.sqlEscapeString((String) contentValues[i].get("server_path")));
            builder.append(",");
            String fileName = (String) contentValues[i].get("file_name");
            builder.append(DatabaseUtils.sqlEscapeString(fileName));
            builder.append(",");
            builder.append(contentValues[i].get("isdir"));
            builder.append(",");
            builder.append(contentValues[i].get("file_category"));
            builder.append(",");
            builder.append(contentValues[i].get("file_property"));
            builder.append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) contentValues[i].get("parent_path")));
            builder.append(",'");
            builder.append(contentValues[i].get("file_md5"));
            builder.append("',");
            builder.append(contentValues[i].get("file_size"));
            builder.append(",");
            builder.append(contentValues[i].get("server_ctime"));
            builder.append(",");
            builder.append(contentValues[i].get("server_mtime"));
            builder.append(",");
            builder.append(contentValues[i].get("client_ctime"));
            builder.append(",");
            builder.append(contentValues[i].get("is_my_shared_root_directory"));
            builder.append(",");
            builder.append(contentValues[i].get("file_is_collection"));
            builder.append(",");
            builder.append(contentValues[i].get("server_atime"));
            builder.append(",");
            builder.append(contentValues[i].get("client_mtime"));

            builder.append(")");
            if (i != contentValues.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Three columns per row. operator_id is read with getAsInteger, so a missing or unparsable
     * value prints as null.
     */
    private String buildInsertRecognitionStatement(ContentValues[] contentValues, int conflictStrategy) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        appendConflictType(conflictStrategy, builder);
        builder.append("INTO " + "search_recognition_result" + " (" + "fid" + "," + "operator_id" + "," +
                "recognition_result" + ") VALUES ");
        for (int i = 0; i < contentValues.length; i++) {
            builder.append("('");
            builder.append(contentValues[i].getAsString("fid"));
            builder.append("',");
            builder.append(contentValues[i].getAsInteger("operator_id"));
            builder.append(",");
            builder.append(DatabaseUtils.sqlEscapeString((String) contentValues[i].get("recognition_result")));
            builder.append(")");
            if (i != contentValues.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Maps an SQLiteDatabase conflict constant to its OR clause. CONFLICT_NONE and any unknown
     * value add nothing, which leaves SQLite's default or the table's declared conflict handling
     * in force.
     */
    private void appendConflictType(int conflictStrategy, StringBuilder builder) {
        switch (conflictStrategy) {
            case SQLiteDatabase.CONFLICT_REPLACE:
                builder.append("OR REPLACE ");
                break;
            case SQLiteDatabase.CONFLICT_ROLLBACK:
                builder.append("OR ROLLBACK ");
                break;
            case SQLiteDatabase.CONFLICT_ABORT:
                builder.append("OR ABORT ");
                break;
            case SQLiteDatabase.CONFLICT_FAIL:
                builder.append("OR FAIL ");
                break;
            case SQLiteDatabase.CONFLICT_IGNORE:
                builder.append("OR IGNORE ");
                break;
            default:
                break;
        }
    }

    /**
     * Writes file_sort_name into the caller's ContentValues, derived from file_name. Without a
     * file_name key it leaves values untouched, so updates that do not rename a file keep the
     * stored sort name.
     */
    private void fillSortName(ContentValues values) {
        if (values != null && values.containsKey("file_name")) {
            String name = String.valueOf(values.get("file_name"));
            values.put("file_sort_name", new SortNameConverter().convert2(name));
        }
    }

    /**
     * Static registration, shared by every instance. The lock makes check and add one step, so a
     * URI is held at most once; notifyIfNeeded then schedules a delayed notification for it after
     * each notified write.
     */
    public static void addNotifyUri(Uri uri) {
        synchronized (notifyUris) {
            if (!notifyUris.contains(uri)) {
                notifyUris.add(uri);
            }
        }
    }

    /**
     * Removes a registration; a message already queued for that URI is still delivered.
     */
    public static void removeNotifyUri(Uri uri) {
        if (notifyUris.contains(uri)) {
            notifyUris.remove(uri);
        }
    }

    /**
     * Sends one stage timing as a JSON object, such as {"run":42} for a 42 ms insert. A JSON or
     * statistics failure is only logged.
     */
    private void staticsSearchStageCostTime(final String stage, final long cost) {
        KernelLog.d(TAG, "Search-Module staticsSearchStageCostTime start");
        JSONObject object = new JSONObject();
        try {
            object.put(stage, cost);
            KernelLog.d(TAG, "Search-Module >>>>>>>> staticsSearchStageCostTime end stage = " + stage + ", cost = " + cost);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        try {
            DbStatistics.getInstance().onEventStatistics("2627", "index",
                    "srhevent", "", "", "home_page", object);
        } catch (Exception e) {
            KernelLog.d(TAG, e.getMessage());
        }
    }

    /**
     * A plain INSERT with no conflict clause, covering nine cloud_file_ext columns. A missing
     * file_name is written as the string literal 'NULL', while a missing server_path or
     * image_orientation is written as SQL NULL. fs_id and file_md5 are quoted as they are.
     */
    private String buildInsertImageStatement(ContentValues[] contentValues) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT ");
        builder.append("INTO " + "cloud_file_ext" + " (" + "fs_id" + "," + "image_width" + "," +
                "image_height" + "," + "file_md5" + "," + "file_name" + "," + "server_path" + "," +
                "file_category" + "," + "duration" + "," + "image_orientation" + ") VALUES ");
        for (int i = 0; i < contentValues.length; i++) {
            builder.append("('");
            builder.append(contentValues[i].get("fs_id"));
            builder.append("',");
            builder.append(contentValues[i].get("image_width"));
            builder.append(",");
            builder.append(contentValues[i].get("image_height"));
            builder.append(",'");
            builder.append(contentValues[i].get("file_md5"));
            builder.append("',");
            Object value =
                    contentValues[i].get("file_name");
            String fileName = value != null ? (String) value : "NULL";
            builder.append(DatabaseUtils.sqlEscapeString(fileName));
            builder.append(",");
            if (contentValues[i].get("server_path") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) contentValues[i].get("server_path")));
            }
            builder.append(",");
            builder.append(contentValues[i].get("file_category"));
            builder.append(",");
            builder.append(contentValues[i].get("duration"));
            builder.append(",");
            if (contentValues[i].get("image_orientation") == null) {
                builder.append("NULL");
            } else {
                builder.append(DatabaseUtils.sqlEscapeString((String) contentValues[i].get("image_orientation")));
            }
            builder.append(")");
            if (i != contentValues.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Delivers the delayed recent-refresh notifications that notifyIfNeeded queues, on the looper
     * given at construction.
     */
    static class RecentRefreshHandler extends WeakFragmentHandler<CloudFileProvider> {

        public RecentRefreshHandler(CloudFileProvider fileProvider, Looper looper) {
            super(fileProvider, looper);
        }

        @Override
        protected void handleReferencedMessage(CloudFileProvider fileProvider, Message msg) {
            if (msg.what == NOTIFY_MESSAGE_WHAT) {
                KernelLog.i("RecentlyUsed", "刷新 >> 500ms " + "已到，文件库变更通知recent刷新,当前时间：" + System
                        .currentTimeMillis());
                Uri uri = (Uri) msg.obj;
                ContentResolver contentResolver;
                // Removing the entry under the lock re-arms the URI, so the next notified write
                // queues a new message. The removed resolver is the one recorded by the first
                // write of the window.
                synchronized (fileProvider.pendingResolvers) {
                    contentResolver = fileProvider.pendingResolvers.remove(uri.toString());
                }
                contentResolver.notifyChange(uri, null, false);
            }
        }
    }
}
