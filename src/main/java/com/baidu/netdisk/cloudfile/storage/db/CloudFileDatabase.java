/*
 * Creates the SQLite schema for the cached file list and related data, and picks the migration
 * object for each version number. onCreate builds the tables for the file list, tasks, media
 * extras, permissions, search and recognition. It then adds the views that join those tables and
 * the triggers that keep descendant rows consistent when a directory row is deleted or renamed,
 * and builds the indexes last. The cachefilelist indexes may be skipped at creation time.
 * createCacheFileIndexes and dropCacheFileIndexes are package-level so other code can add or
 * remove those indexes later, and both can be run more than once. getUpgradeStep returns a
 * migration per version number, or null.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.baidu.netdisk.common.db.base.AccountManager;
import com.baidu.netdisk.common.db.base.UserSession;
import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.kernel.log.Logger2;

public class CloudFileDatabase implements IDatabaseOpenable {
    private static final String TAG = "CloudFileDatabase";

    /**
     * Names used when building the SQL below; changing a value here does not rename the table in a
     * database that already exists.
     */
    public interface Tables {
        String BABY_TYPE_INFORMATION_TABLE = "baby_type_information";
        String TRAVEL_TYPE_INFORMATION_TABLE = "travel_type_information";
        String FILE_MANAGER_TASKS_TABLE = "filemanager_tasks";
        String SEARCH_RESULT_TABLE = "search_result";
        String SEARCH_RECOGNITION_RESULT_TABLE = "search_recognition_result";
        String SEARCH_RECOGNITION_OPERATOR_TABLE = "search_recognition_operator";
        String CLOUD_FILE_EXT_TABLE = "cloud_file_ext";
        String FILE_PERMISSIONS_TABLE = "file_permissions";
        String VIDEO_SUPER_RES_INFO_TABLE = "video_super_res_info";

        String CACHE_FILE_LIST_TABLE = "cachefilelist";
        String REFRESH_DIRECTORY_FILES_TABLE = "refresh_directory_files";
        String CLOUD_FILES_EXT_CACHE_TABLE = "cloud_files_ext_cache";
        String FILE_MANAGER_FAILED_LIST_TABLE = "file_manager_failed_list";

    }

    public interface Views {
        String CACHE_FILE_LIST_VIEW = "v_cachefilelist";
        String SEARCH_RECOGNITION_RESULT_VIEW = "v_search_recognition_result";
        String CLOUD_FILE_EXT_VIEW = "v_cloud_file_ext";
    }

    /**
     * Index names share one namespace across the whole SQLite database, so each value here must
     * differ from every other index name.
     */
    public interface Indexes {
        String FILE_ID = "FILE_ID";
        String FILE_SERVER_PATH_INDEX = "FILE_SERVER_PATH";
        String FILE_NAME = "FILE_NAME";
        String FILE_CATEGORY_INDEX = "FILE_CATEGORY";
        String FILE_PROPERTY_INDEX = "FILE_PROPERTY";
        String FILE_SERVER_MTIME_INDEX = "FILE_SERVER_MTIME";
        String FILE_SORT_NAME_INDEX = "FILE_SORT_NAME"; // 文件名排序索引
        String FILE_IS_DIRECTORY_INDEX = "FILE_IS_DIRECTORY";
        String FILE_IS_COLLECTION_INDEX = "FILE_IS_COLLECTION";
        String FILE_SERVER_ATIME_INDEX = "FILE_SERVER_ATIME"; // 服务器上atime
        String DIR_CATEGORY_INDEX = "DIR_CATEGORY";
        String PARENT_PATH_INDEX = "PARENT_PATH";
        String CLOUD_FILE_EXT_SERVER_PATH_INDEX = "CLOUD_FILE_EXT_SERVER_PATH";

        // 以下是图文识别
        String CONTENT_RECOGNITION_OPERATOR_ID_INDEX = "content_recognition_operator_id";
        String CONTENT_RECOGNITION_OPERATOR_IS_ENABLE_INDEX = "content_recognition_operator_is_enable";

        String VIDEO_SUPER_RES_INDEX = "video_super_res";
    }

    /**
     * Package-private trigger names: the delete and move triggers act on cachefilelist, and the
     * insert trigger acts on file_permissions.
     */
    interface DatabaseTriggers {
        String DIRECTORIES_DELETE_TRIGGER = "directories_delete";
        String DIRECTORIES_MOVE_TRIGGER = "directories_move";

        String FILE_PERMISSIONS_INSERT_TRIGGER = "file_permissions_trigger_insert";
        // 当cachefilelist中的文件被删除时，相应的图文识别中fid对应的文本也被删除
        String FILE_DELETE_SEARCH_RECOGNITION_TRIGGER = "file_delete_trigger_search_recognition";
    }

    /**
     * Runs only for a fresh database. Each trigger, index and view comes after the tables it
     * refers to, because SQLite rejects a trigger or index whose target table is missing. Indexes
     * go last so that the is_enable index built in createCacheFileIndexes finds
     * search_recognition_operator already in place.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createCacheFileListTable(db, Tables.CACHE_FILE_LIST_TABLE);
        createRefreshDirectoryFilesTable(db);
        createFileManagerTaskTable(db);
        createFileManagerFailedListTable(db);

        createCloudFileExtTable(db);
        createVideoSuperResInfoTable(db);

        createVideoSuperResIndex(db); // video_super_res
        createCloudFileExtView(db);

        createDirectoriesDeleteTrigger(db);
        createDirectoriesMoveTrigger(db);

        createBabyTypeInformationTable(db);
        createTravelTypeInformationTable(db);

        createSearchResultTable(db);
        createSearchRecognitionResultTable(db);
        createSearchRecognitionOperatorTable(db);
        createSearchRecognitionResultView(db);
        createFileDeleteSearchRecognitionTrigger(db);
        createFilePermissionsTable(db);
        createFilePermissionsTrigger(db);

        DatabaseMonitorTables.createLastReportTable(db);
        DatabaseMonitorTables.createOpenTimeoutTable(db);
        createFileIndexes(db);
    }

    /**
     * The cachefilelist indexes and the is_enable index are deferred only when delay-indexing is
     * on and the current uid matches the recorded one; otherwise, including when the uids differ,
     * they are built now. An empty current uid counts as a match, so with delay on it also defers.
     * The cloud_file_ext(server_path) index is built in every case because v_cloud_file_ext joins
     * on that column.
     */
    private void createFileIndexes(SQLiteDatabase db) {
        String currentUid = AccountManager.getInstance().getUid();
        if (UserSession.getInstance().isDelayIndexEnabled() && !isUidMismatch(currentUid)) {
            Logger2.d(TAG, "DIFF\u6548\u7387\u4f18\u5316\uff0c\u5ef6\u8fdf\u5230\u5168\u91cfdiff\u7ed3\u675f\u540e\u521b\u5efa\u7d22\u5f15");
        } else {
            Logger2.w(TAG, "\u4f01\u4e1a\u7a7a\u95f4\uff0c\u521b\u5efa\u7d22\u5f15");
            createCacheFileIndexes(db);
        }
        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.CLOUD_FILE_EXT_SERVER_PATH_INDEX
                + " ON cloud_file_ext(server_path)");
    }

    /**
     * Returns false for a null or empty current uid without reading the recorded uid. Otherwise it
     * is a mismatch unless the recorded uid is equal; a null recorded uid, for example, gives true
     * because equals(null) is false.
     */
    private boolean isUidMismatch(String currentUid) {
        if (!TextUtils.isEmpty(currentUid)) {
            String recordedUid = AccountManager.getInstance().getRecordedUid();
            return !currentUid.equals(recordedUid);
        }
        return false;
    }

    /**
     * Every statement uses IF NOT EXISTS, so calling this again after some or all of the indexes
     * exist leaves those untouched. A failure in one of the nine cachefilelist statements
     * propagates as SQLException and stops the rest; only the last statement is guarded.
     * parent_path is indexed with NOCASE so that lookups comparing parent_path with COLLATE NOCASE
     * can use it.
     */
    static void createCacheFileIndexes(SQLiteDatabase db) {
        Logger2.d("QuickDiffer", "\u521b\u5efa\u7d22\u5f15\u5f00\u59cb");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.PARENT_PATH_INDEX
                + " ON " + Tables.CACHE_FILE_LIST_TABLE + "(parent_path COLLATE NOCASE)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.FILE_ID
                + " ON " + Tables.CACHE_FILE_LIST_TABLE + "(fid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.FILE_SERVER_PATH_INDEX
                + " ON " + Tables.CACHE_FILE_LIST_TABLE + "(server_path)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.FILE_NAME
                + " ON " + Tables.CACHE_FILE_LIST_TABLE + "(file_name)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.FILE_SERVER_MTIME_INDEX
                + " ON " + Tables.CACHE_FILE_LIST_TABLE + "(server_mtime)");

        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.FILE_SERVER_ATIME_INDEX
                + " ON " + Tables.CACHE_FILE_LIST_TABLE + "(server_atime)");

        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.FILE_CATEGORY_INDEX
                + " ON " + Tables.CACHE_FILE_LIST_TABLE + "(file_category)");

        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.FILE_IS_DIRECTORY_INDEX
                + " ON " + Tables.CACHE_FILE_LIST_TABLE
                + "(isdir)");

        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.FILE_SORT_NAME_INDEX
                + " ON " + Tables.CACHE_FILE_LIST_TABLE + "(file_sort_name)");

        // A failure of the operator-table index is logged and swallowed, and by then the
        // cachefilelist indexes above are already built.
        try {
            db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.CONTENT_RECOGNITION_OPERATOR_IS_ENABLE_INDEX
                    + " ON " + Tables.SEARCH_RECOGNITION_OPERATOR_TABLE + "(is_enable)");
            Logger2.d("QuickDiffer", "\u521b\u5efa\u7d22\u5f15\u7ed3\u675f");
        } catch (SQLException exception) {
            Logger2.e(TAG, "\u521b\u5efa\u7d22\u5f15\u5931\u8d25", exception);
        }
    }

    /**
     * Removes exactly the nine cachefilelist indexes that createCacheFileIndexes makes, whether or
     * not each one exists, thanks to IF EXISTS. The is_enable and cloud_file_ext indexes are left
     * in place, and running createCacheFileIndexes afterwards restores what was dropped.
     */
    static void dropCacheFileIndexes(SQLiteDatabase db) {
        Logger2.d("QuickDiffer", "\u5220\u9664\u7d22\u5f15\u5f00\u59cb");
        db.execSQL("DROP INDEX IF EXISTS " + Indexes.PARENT_PATH_INDEX);
        db.execSQL("DROP INDEX IF EXISTS " + Indexes.FILE_ID);
        db.execSQL("DROP INDEX IF EXISTS " + Indexes.FILE_SERVER_PATH_INDEX);
        db.execSQL("DROP INDEX IF EXISTS " + Indexes.FILE_NAME);
        db.execSQL("DROP INDEX IF EXISTS " + Indexes.FILE_SERVER_MTIME_INDEX);
        db.execSQL("DROP INDEX IF EXISTS " + Indexes.FILE_SERVER_ATIME_INDEX);
        db.execSQL("DROP INDEX IF EXISTS " + Indexes.FILE_CATEGORY_INDEX);
        db.execSQL("DROP INDEX IF EXISTS " + Indexes.FILE_IS_DIRECTORY_INDEX);
        db.execSQL("DROP INDEX IF EXISTS " + Indexes.FILE_SORT_NAME_INDEX);
        Logger2.d("QuickDiffer", "\u5220\u9664\u7d22\u5f15\u7ed3\u675f");
    }

    /**
     * Maps a version number to its migration object; the order of the cases has no effect on the
     * lookup. A version with no entry, such as 7 or 70, returns null.
     */
    @Override
    public DbMigration getUpgradeStep(int version) {
        switch (version) {
            case 2:
                return new Version2Upgrade();
            case 3:
                return new UpgradeToVersion3();
            case 4:
                return new UpgradeToVersion4();
            case 5:
                return new UpgradeToVersion5();
            case 6:
                return new UpgradeToVersion6();
            case 9:
                return new Version9Upgrade();
            case 16:
                return new Version16Upgrade();
            case 22:
                return new Version22Upgrade();
            case 25:
                return new Version25Upgrade();
            case 27:
                return new Version800Upgrade();
            case 31:
                return new Migration31();
            case 32:
                return new Migration32();
            case 37:
                return new UpgradeToVersion37();
            case 44:
                return new Migration10140();
            case 46:
                return new Migration11100();
            case 53:
                return new PlColumnMigration();
            case 54:
                return new TkbindIdColumnMigration();
            case 56:
                return new Migration11110();
            case 61:
                return new UpgradeToVersion61();
            case 62:
                return new MigrationExtentColumn();
            case 63:
                return new UpgradeToVersion63();
            case 65:
                return new MigrationFilePermissions();
            case 67:
                return new MigrationFilePermissionSchema();
            case 48:
                return new WpFileColumnMigration();
            case 49:
                return new SearchRecognitionMigration();
            case 68:
                return new SearchIndexMigration();
            case 69:
                return new VideoSuperResMigration();
            case 50:
                return new FileSortNameMigration();
        }
        return null;
    }

    /**
     * Creates the cached file list under any given name, without IF NOT EXISTS, so it throws if
     * that table already exists. server_path is unique with ON CONFLICT REPLACE: inserting a row
     * whose path is already present deletes the old row and inserts the new one with a new _id, so
     * the path, not _id, identifies a file. fid carries no unique constraint.
     */
    public static void createCacheFileListTable(SQLiteDatabase db, String tableName) {
        db.execSQL("CREATE TABLE " + tableName + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid TEXT not null,"
                + "server_path TEXT not null,"
                + "file_name TEXT not null,"
                + "isdir INTEGER NOT NULL DEFAULT 0,"
                + "state INTEGER NOT NULL DEFAULT 0,"
                + "file_category INTEGER NOT NULL DEFAULT -1,"
                + "file_property INTEGER NOT NULL DEFAULT -1,"
                + "parent_path TEXT,"
                + "blocklist TEXT,"
                + "file_md5 TEXT,"
                + "s3_handle TEXT,"
                + "file_size INTEGER,"
                + "server_ctime INTEGER,"
                + "server_mtime INTEGER,"
                + "client_ctime INTEGER,"
                + "client_mtime INTEGER,"
                + "is_my_shared_root_directory BOOLEAN,"
                + "file_is_collection BOOLEAN,"
                + "server_atime INTEGER NOT NULL DEFAULT 0,"
                + "wp_file INTEGER NOT NULL DEFAULT 0,"
                + "pl INTEGER NOT NULL DEFAULT 0,"
                + "tkbind_id INTEGER NOT NULL DEFAULT 0,"
                + "file_sort_name TEXT,"
                + "real_category TEXT,"
                + "extent_tinyint7 INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(server_path"
                + ") ON CONFLICT REPLACE)");
    }

    /**
     * Keeps one failure record per (task_id, from_file_path), and a second failure for the same
     * source in the same task replaces the first. BIG INTEGER gets integer affinity because the
     * type name contains INT.
     */
    private void createFileManagerFailedListTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS " + Tables.FILE_MANAGER_FAILED_LIST_TABLE + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id INTEGER,"
                + "from_file_path TEXT,"
                + "from_file_size INTEGER,"
                + "from_file_ctime BIG INTEGER,"
                + "from_file_isdir INTEGER,"
                + "to_file_path TEXT,"
                + "to_file_size INTEGER,"
                + "to_file_ctime BIG INTEGER,"
                + "to_file_isdir INTEGER,"
                + "failed_type INTEGER,"
                + "UNIQUE(task_id,"
                + "from_file_path) ON CONFLICT REPLACE)";
        Logger2.d(TAG, "createFileManagerTaskTable:" + createTable);
        db.execSQL(createTable);
    }

    /**
     * One row per task_id. Writing to a known task replaces its whole row, so each write must
     * carry every column that should be kept.
     */
    private void createFileManagerTaskTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS " + Tables.FILE_MANAGER_TASKS_TABLE + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id INTEGER,"
                + "task_opera INTEGER,"
                + "task_error INTEGER,"
                + "task_status TEXT,"
                + "total INTEGER,"
                + "progress INTEGER,"
                + "UNIQUE(task_id) ON CONFLICT REPLACE)";
        Logger2.d(TAG, "createFileManagerTaskTable:" + createTable);
        db.execSQL(createTable);
    }

    /**
     * Holds only fid and paths. A repeated server_path replaces the earlier row, and parent_path
     * is required here, unlike in cachefilelist.
     */
    private void createRefreshDirectoryFilesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.REFRESH_DIRECTORY_FILES_TABLE + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid TEXT not null,"
                + "server_path TEXT not null,"
                + "parent_path TEXT not null,"
                + "UNIQUE(server_path"
                + ") ON CONFLICT REPLACE)");
    }

    /**
     * When a directory row is deleted, every row whose parent_path lies under it is deleted too.
     * For example, deleting /a also removes the rows with parent_path /a/ and /a/b/ (a stored
     * parent_path ends with '/'), but not those with parent_path /ab/. The prefix is compared as
     * text, ignoring case as the path queries do, so '_' and '%' in a name match only themselves.
     */
    private void createDirectoriesDeleteTrigger(SQLiteDatabase db) {
        // old.isdir=1 is tested for each deleted row, so deleting a file row runs the inner DELETE
        // with a false condition and removes nothing.
        db.execSQL("CREATE TRIGGER " + DatabaseTriggers.DIRECTORIES_DELETE_TRIGGER
                + " AFTER DELETE ON " + Tables.CACHE_FILE_LIST_TABLE
                + " FOR EACH ROW BEGIN DELETE FROM " + Tables.CACHE_FILE_LIST_TABLE
                + " WHERE old.isdir=1 AND substr(parent_path, 1, length(old.server_path) + 1)"
                + " = (old.server_path||'/') COLLATE NOCASE; END;");
    }

    /**
     * When a directory row's server_path changes, this rewrites each descendant's server_path and
     * parent_path by swapping the old prefix for the new one. Example: /a renamed to /b; a child
     * with server_path /a/x and parent_path /a/ gets substr('/a/x', 3) = '/x' and substr('/a/', 3)
     * = '/', giving /b/x and /b/. Updates that keep server_path or touch a file row match nothing.
     * The prefix test ignores case but the cut is by length, so /A/x also becomes /b/x.
     */
    private void createDirectoriesMoveTrigger(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER " + DatabaseTriggers.DIRECTORIES_MOVE_TRIGGER
                + " AFTER UPDATE ON " + Tables.CACHE_FILE_LIST_TABLE
                + " BEGIN UPDATE " + Tables.CACHE_FILE_LIST_TABLE
                + " SET server_path=new."
                + "server_path||substr("
                + "server_path,length(old."
                + "server_path)+1),"
                + "parent_path=new."
                + "server_path||substr("
                + "parent_path,length(old."
                + "server_path)+1)"
                + " WHERE old.isdir=1 AND old."
                + "server_path <> new."
                + "server_path AND substr(parent_path, 1, length(old.server_path) + 1)"
                + " = (old.server_path||'/') COLLATE NOCASE; END;");
    }

    /**
     * One row per fid, and a repeated fid replaces the earlier row. Name, gender, birthday and
     * relationship are NOT NULL, so an insert missing any of them fails.
     */
    private void createBabyTypeInformationTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE " + Tables.BABY_TYPE_INFORMATION_TABLE + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid BIGINT not null,"
                + "c_time TEXT,"
                + "m_time TEXT,"
                + "baby_name TEXT not null,"
                + "baby_gender INTEGER not null,"
                + "cover_image_fid TEXT,"
                + "baby_birthday BIGINT not null,"
                + "baby_relationship TEXT not null,"
                + "UNIQUE(fid"
                + ") ON CONFLICT REPLACE)";
        Logger2.d(TAG, createTable);
        db.execSQL(createTable);
    }

    /**
     * One row per fid, replaced on repeat; it holds only times and a cover fid.
     */
    private void createTravelTypeInformationTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE " + Tables.TRAVEL_TYPE_INFORMATION_TABLE + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid BIGINT not null,"
                + "c_time TEXT,"
                + "m_time TEXT,"
                + "cover_image_fid TEXT,"
                + "UNIQUE(fid"
                + ") ON CONFLICT REPLACE)";
        Logger2.d(TAG, createTable);
        db.execSQL(createTable);
    }

    /**
     * Uses IF NOT EXISTS and is package-level, so it can be run again on an existing database.
     * server_path is unique with ON CONFLICT REPLACE, but the trigger from
     * createFilePermissionsTrigger filters each insert first.
     */
    static void createFilePermissionsTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS " + Tables.FILE_PERMISSIONS_TABLE + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid BIGINT NOT NULL,"
                + "server_path TEXT NOT NULL,"
                + "permissions_code INTEGER,"
                + "permissions_source INTEGER,"
                + "permissions_priority INTEGER,"
                + "owner_uk BIGINT NOT NULL DEFAULT 0,"
                + "UNIQUE(server_path"
                + ") ON CONFLICT REPLACE)";
        Logger2.d(TAG, createTable);
        db.execSQL(createTable);
    }

    /**
     * Before each insert, silently skips it when a row for the same server_path already has a
     * strictly higher priority. Example: with a stored priority of 5, inserting 3 is dropped,
     * while inserting 5 or 7 goes ahead and replaces the stored row through the UNIQUE clause. A
     * NULL on either side makes the comparison not true, so the insert proceeds.
     */
    static void createFilePermissionsTrigger(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + DatabaseTriggers.FILE_PERMISSIONS_INSERT_TRIGGER
                + " BEFORE INSERT ON " + Tables.FILE_PERMISSIONS_TABLE
                + " FOR EACH ROW BEGIN SELECT RAISE(IGNORE) WHERE"
                + " (SELECT permissions_priority FROM " + Tables.FILE_PERMISSIONS_TABLE
                + " WHERE server_path = new.server_path"
                + " AND permissions_priority > new.permissions_priority"
                + " )NOTNULL; END;");
    }


    /**
     * Same file columns as cachefilelist plus show_priority and the operator fields, but ON
     * CONFLICT IGNORE keeps the first row for a server_path, so a later insert for that path
     * changes nothing.
     */
    private void createSearchResultTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.SEARCH_RESULT_TABLE + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid TEXT NOT NULL,"
                + "server_path TEXT NOT NULL,"
                + "file_name TEXT NOT NULL,"
                + "isdir INTEGER NOT NULL DEFAULT 0,"
                + "state INTEGER NOT NULL DEFAULT 0,"
                + "file_category INTEGER NOT NULL DEFAULT -1,"
                + "file_property INTEGER NOT NULL DEFAULT -1,"
                + "parent_path TEXT,"
                + "blocklist TEXT,"
                + "file_md5 TEXT,"
                + "s3_handle TEXT,"
                + "file_size INTEGER,"
                + "server_ctime INTEGER,"
                + "server_mtime INTEGER,"
                + "client_ctime INTEGER,"
                + "client_mtime INTEGER,"
                + "is_my_shared_root_directory BOOLEAN,"
                + "file_is_collection BOOLEAN,"
                + "server_atime INTEGER NOT NULL DEFAULT 0,"
                + "show_priority INTEGER NOT NULL DEFAULT 0,"
                + "term_operator TEXT,"
                + "content_operator INTEGER,"
                + "UNIQUE(server_path) ON CONFLICT IGNORE)");
    }

    /**
     * The composite key (fid, operator_id) lets each operator hold at most one result per file.
     * With no conflict clause given, a plain INSERT of an existing pair fails with a constraint
     * error.
     */
    private void createSearchRecognitionResultTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.SEARCH_RECOGNITION_RESULT_TABLE + " ("
                + "fid TEXT, "
                + "operator_id INTEGER, "
                + "recognition_result TEXT NOT NULL, "
                + "server_mtime INTEGER,  PRIMARY KEY "
                + "(fid, operator_id))");
    }

    /**
     * New operators default to weight 100 and is_enable 0, so they stay out of the recognition
     * view until is_enable is set to 1.
     */
    private void createSearchRecognitionOperatorTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.SEARCH_RECOGNITION_OPERATOR_TABLE + " ("
                + "operator_id INTEGER PRIMARY KEY, "
                + "weight INTEGER NOT NULL DEFAULT 100, "
                + "description TEXT, "
                + "is_enable INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * Inner-joins cachefilelist with the results of operators that have is_enable=1, matched on
     * fid. A file with no such result is absent from the view, and a file with results from two
     * enabled operators appears twice, once per operator_id with its weight. _id and the file
     * columns come from cachefilelist.
     */
    private void createSearchRecognitionResultView(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS " + Views.SEARCH_RECOGNITION_RESULT_VIEW
                + " AS SELECT _id, " + Tables.CACHE_FILE_LIST_TABLE + ".fid"
                + ", server_path"
                + ", file_name"
                + ", isdir"
                + ", state"
                + ", file_category"
                + ", file_property"
                + ", parent_path"
                + ", blocklist"
                + ", file_md5"
                + ", s3_handle"
                + ", file_size"
                + ", server_ctime"
                + ", server_mtime"
                + ", client_ctime"
                + ", client_mtime"
                + ", is_my_shared_root_directory"
                + ", file_is_collection"
                + ", server_atime"
                + ", wp_file"
                + ", operator_id"
                + ", recognition_result"
                + ", weight"
                + " FROM " + Tables.CACHE_FILE_LIST_TABLE
                + ", (SELECT fid"
                + ", " + Tables.SEARCH_RECOGNITION_OPERATOR_TABLE + ".operator_id"
                + ", recognition_result"
                + ", weight"
                + " FROM " + Tables.SEARCH_RECOGNITION_RESULT_TABLE + ", " + Tables.SEARCH_RECOGNITION_OPERATOR_TABLE
                + " WHERE " + Tables.SEARCH_RECOGNITION_OPERATOR_TABLE + ".operator_id"
                + " IN ( SELECT operator_id FROM " + Tables.SEARCH_RECOGNITION_OPERATOR_TABLE
                + " WHERE is_enable=1) AND " + Tables.SEARCH_RECOGNITION_RESULT_TABLE
                + ".operator_id=" + Tables.SEARCH_RECOGNITION_OPERATOR_TABLE + "."
                + "operator_id"
                + ") as search "
                + " WHERE search.fid"
                + "=" + Tables.CACHE_FILE_LIST_TABLE + ".fid");
    }

    /**
     * Removes recognition results by fid once a cachefilelist row is deleted, so the text does not
     * outlive the file.
     */
    private void createFileDeleteSearchRecognitionTrigger(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + DatabaseTriggers.FILE_DELETE_SEARCH_RECOGNITION_TRIGGER
                + " AFTER DELETE ON " + Tables.CACHE_FILE_LIST_TABLE
                + " FOR EACH ROW BEGIN DELETE FROM " + Tables.SEARCH_RECOGNITION_RESULT_TABLE
                + " WHERE fid=OLD.fid;"
                + "END;");
    }

    /**
     * Extra media data keyed by fs_id, where a repeated fs_id replaces the row. v_cloud_file_ext
     * joins this table on server_path, hence the server_path index built in createFileIndexes.
     */
    private void createCloudFileExtTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS " + Tables.CLOUD_FILE_EXT_TABLE + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "file_md5 TEXT,"
                + "file_name TEXT,"
                + "server_path TEXT,"
                + "fs_id TEXT NOT NULL,"
                + "image_width INTEGER,"
                + "image_height INTEGER,"
                + "file_category INTEGER,"
                + "duration INTEGER,"
                + "image_orientation TEXT,"
                + "UNIQUE(fs_id) ON CONFLICT REPLACE);";
        db.execSQL(createTable);
    }

    /**
     * One super-resolution flag per fid, replaced on repeat and read through v_cloud_file_ext.
     */
    private void createVideoSuperResInfoTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS " + Tables.VIDEO_SUPER_RES_INFO_TABLE + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid TEXT NOT NULL,"
                + "is_support_super_res INTEGER,"
                + "UNIQUE(fid) ON CONFLICT REPLACE);";
        db.execSQL(createTable);
    }

    private void createVideoSuperResIndex(SQLiteDatabase db) {
        String createIndex = "CREATE INDEX IF NOT EXISTS " + Indexes.VIDEO_SUPER_RES_INDEX
                + " ON " + Tables.VIDEO_SUPER_RES_INFO_TABLE + "(fid) ";
        db.execSQL(createIndex);
    }

    /**
     * Each cachefilelist row appears once per cloud_file_ext row with the same server_path, or
     * once with null media columns if none matches. is_support_super_res is likewise null when no
     * video_super_res_info row has the fid. The method is package-level and uses IF NOT EXISTS, so
     * it can be run again.
     */
    void createCloudFileExtView(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS " + Views.CLOUD_FILE_EXT_VIEW + " AS "
                + "SELECT " + Tables.CACHE_FILE_LIST_TABLE + "." + BaseColumns._ID + ", "
                + Tables.CACHE_FILE_LIST_TABLE + ".fid, "
                + Tables.CACHE_FILE_LIST_TABLE + ".server_path, "
                + Tables.CACHE_FILE_LIST_TABLE + ".file_name, "
                + Tables.CACHE_FILE_LIST_TABLE + ".isdir, "
                + Tables.CACHE_FILE_LIST_TABLE + ".state, "
                + Tables.CACHE_FILE_LIST_TABLE + ".file_category, "
                + Tables.CACHE_FILE_LIST_TABLE + ".file_property, "
                + Tables.CACHE_FILE_LIST_TABLE + ".parent_path, "
                + Tables.CACHE_FILE_LIST_TABLE + ".blocklist, "
                + Tables.CACHE_FILE_LIST_TABLE + ".file_md5, "
                + Tables.CACHE_FILE_LIST_TABLE + ".s3_handle, "
                + Tables.CACHE_FILE_LIST_TABLE + ".file_size, "
                + Tables.CACHE_FILE_LIST_TABLE + ".server_ctime, "
                + Tables.CACHE_FILE_LIST_TABLE + ".server_mtime, "
                + Tables.CACHE_FILE_LIST_TABLE + ".client_ctime, "
                + Tables.CACHE_FILE_LIST_TABLE + ".client_mtime, "
                + Tables.CACHE_FILE_LIST_TABLE + ".is_my_shared_root_directory, "
                + Tables.CACHE_FILE_LIST_TABLE + ".file_is_collection, "
                + Tables.CACHE_FILE_LIST_TABLE + ".server_atime, "
                + Tables.CACHE_FILE_LIST_TABLE + ".wp_file, "
                + Tables.CACHE_FILE_LIST_TABLE + ".pl, "
                + Tables.CACHE_FILE_LIST_TABLE + ".file_sort_name, "
                + Tables.CLOUD_FILE_EXT_TABLE + ".image_width, "
                + Tables.CLOUD_FILE_EXT_TABLE + ".image_height, "
                + Tables.CLOUD_FILE_EXT_TABLE + ".duration, "
                + Tables.CLOUD_FILE_EXT_TABLE + ".image_orientation, "
                + Tables.VIDEO_SUPER_RES_INFO_TABLE + ".is_support_super_res"
                + "  FROM " + Tables.CACHE_FILE_LIST_TABLE
                + " LEFT JOIN " + Tables.CLOUD_FILE_EXT_TABLE + " ON "
                + Tables.CACHE_FILE_LIST_TABLE + ".server_path = "
                + Tables.CLOUD_FILE_EXT_TABLE + ".server_path"
                + " LEFT JOIN " + Tables.VIDEO_SUPER_RES_INFO_TABLE + " ON "
                + Tables.CACHE_FILE_LIST_TABLE + ".fid = "
                + Tables.VIDEO_SUPER_RES_INFO_TABLE + ".fid");
    }
}
