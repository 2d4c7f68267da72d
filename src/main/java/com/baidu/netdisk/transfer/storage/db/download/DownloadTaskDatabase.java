/*
 * Builds the SQLite schema for download tasks and picks migrations by version. onCreate creates
 * six tables, then six views, then four triggers and three indexes. The triggers keep dependent
 * tables in step when a download_tasks row is deleted: they drop its file, directory-link and
 * smooth-video rows and copy it into deleted_download_tasks. The views select tasks by state code:
 * 106 failed; 100, 104 or 105 processing; 110 finished, merged in two views with rows from
 * task_dirs. One view and one trigger refer to a cachefilelist table that this class does not
 * create. getUpgradeStep returns the step object for a schema version.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

public class DownloadTaskDatabase implements IDatabaseOpenable {

    private static final String TAG = "DownloadTaskDatabaseInfo";

    private final Context mContext;

    /**
     * Supplies the current-milliseconds expression used as the default for the date and
     * modify-time columns.
     */
    private final DateExpressions SQL_HELPER;

    public DownloadTaskDatabase(Context context) {
        mContext = context;
        SQL_HELPER = new DateExpressions();
    }

    /**
     * REMOTE_URL, DOWNLOAD_DIR_TASKS_TASK_ID and STATE are used as index names in createIndexes;
     * SERVER_PATH is the column matched by the cachefilelist trigger.
     */
    interface DbNames {
        String REMOTE_URL = "remote_url";
        String SERVER_PATH = "server_path";
        String DOWNLOAD_DIR_TASKS_TASK_ID = "download_dir_tasks_task_id";
        String STATE = "task_dirs_state";
    }

    private void createTables(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table untouched, so a column added here reaches old
        // databases only through an upgrade step. A row inserted without date gets the insert time
        // in milliseconds, and fsl defaults to -2.
        db.execSQL("CREATE TABLE IF NOT EXISTS download_tasks("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size INTEGER,"
                + "state INTEGER NOT NULL,"
                + "offset_size INTEGER NOT NULL DEFAULT 0,"
                + "date  BIGINT NOT NULL DEFAULT " + SQL_HELPER.currentMillisSql() + ","
                + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                + "extra_info_original_num INTEGER NOT NULL DEFAULT 0,"
                + "extra_info TEXT,"
                + "priority INTEGER NOT NULL DEFAULT 0,"
                + "is_visible BOOLEAN NOT NULL DEFAULT 1,"
                + "is_preview_mode BOOLEAN NOT NULL DEFAULT 0,"
                + "transmitter_type TEXT NOT NULL DEFAULT 1,"
                + "rate BIGINT NOT NULL DEFAULT 0,"
                + "file_md5 TEXT,"
                + "p2p_fgid TEXT,"
                + "is_p2p_task BOOLEAN,"
                + "is_p2p_failed BOOLEAN,"
                + "is_tkbind BOOLEAN NOT NULL DEFAULT 0,"
                + "is_download_sdk_task BOOLEAN,"
                + "is_local_delete BOOLEAN NOT NULL DEFAULT 0,"
                + "use_data_pack INTEGER DEFAULT 0,"
                + "fsl INTEGER DEFAULT -2"
                + ")");
        // UNIQUE(task_id) ON CONFLICT REPLACE: inserting a second link for the same task deletes
        // the first, so each task has at most one directory link.
        db.execSQL("CREATE TABLE IF NOT EXISTS download_dir_tasks("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id INTEGER NOT NULL,"
                + "source_dir_path TEXT,"
                + "parent_path TEXT NOT NULL,"
                + " UNIQUE(task_id)"
                + " ON CONFLICT REPLACE"
                + ")");
        // A second row with the same (remote_url, source_dir_path) pair replaces the earlier one
        // instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS task_dirs("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "source_dir_path TEXT,"
                + "remote_url TEXT NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "parent_path TEXT NOT NULL,"
                + "date  BIGINT NOT NULL DEFAULT " + SQL_HELPER.currentMillisSql() + ","
                + "isdir BOOLEAN NOT NULL DEFAULT 1,"
                + "state INTEGER NOT NULL,"
                + " UNIQUE(remote_url,source_dir_path)"
                + " ON CONFLICT REPLACE"
                + ")");

        // _id has no AUTOINCREMENT because the delete trigger copies the deleted task's own _id
        // into it. is_delete_file is left to its default 0 because the trigger does not set it.
        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_download_tasks("
                + "_id INTEGER PRIMARY KEY,"
                + "local_url TEXT NOT NULL,"
                + "transmitter_type TEXT NOT NULL,"
                + " p2p_fgid TEXT,"
                + " is_delete_file BOOLEAN NOT NULL DEFAULT 0"
                + ")");

        // Keyed by the pair (server_path, local_path); re-inserting a pair replaces the row,
        // refreshing file_true_md5 and the modify time.
        db.execSQL("CREATE TABLE IF NOT EXISTS download_task_files("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path TEXT NOT NULL,"
                + "local_path TEXT NOT NULL,"
                + "file_true_md5 TEXT,"
                + "local_last_modify_time BIGINT NOT NULL DEFAULT " + SQL_HELPER.currentMillisSql() + ","
                + " UNIQUE(server_path,"
                + "local_path)"
                + " ON CONFLICT REPLACE"
                + ")");

        // One row per local_url; a repeat insert replaces it. That local_url is what the
        // smooth-video trigger matches on.
        db.execSQL("CREATE TABLE IF NOT EXISTS smooth_video_task_info("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "video_type INTEGER NOT NULL DEFAULT 0,"
                + "old_local_path TEXT NOT NULL,"
                + "origin_path TEXT,"
                + "origin_size BIGINT NOT NULL DEFAULT 0,"
                + "during BIGINT NOT NULL DEFAULT 0,"
                + "share_path TEXT,"
                + "share_id TEXT,"
                + "share_uk TEXT,"
                + "share_fid TEXT,"
                + "pcs_path TEXT,"
                + "local_url TEXT NOT NULL,"
                + "from_uk BIGINT,"
                + "message_id BIGINT,"
                + "group_id_conversation_uk BIGINT,"
                + "message_type INTEGER,"
                + " UNIQUE(local_url)"
                + " ON CONFLICT REPLACE"
                + ")");
    }

    private void createDownloadDeleteTrigger(SQLiteDatabase db) {
        // After each deleted task, removes download_task_files rows whose server_path equals its
        // remote_url, then records the task's id, path, p2p_fgid and transmitter_type in
        // deleted_download_tasks.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON "
                + Tables.DOWNLOAD_TASKS
                + " FOR EACH ROW"
                + " BEGIN"
                + " DELETE FROM " + Tables.DOWNLOAD_TASK_FILES + " WHERE old.remote_url=server_path;"
                + "INSERT INTO " + Tables.DELETED_DOWNLOAD_TASKS
                + "(_id,"
                + "local_url,"
                + "p2p_fgid,"
                + "transmitter_type)"
                + " VALUES(old._id,"
                + "old.local_url,"
                + "old.p2p_fgid,"
                + "old.transmitter_type);"
                + " END;");
    }

    private void createTaskDirDeleteTrigger(SQLiteDatabase db) {
        // Drops the directory link whose task_id is the deleted task's _id; the task_id index
        // keeps this lookup fast.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS task_delete_task_dir_info AFTER DELETE ON "
                + Tables.DOWNLOAD_TASKS
                + " FOR EACH ROW"
                + " BEGIN "
                + "DELETE FROM " + Tables.DOWNLOAD_DIR_TASKS + " WHERE OLD._id=task_id;"
                + "END;");
    }

    private void createSmoothVideoDeleteTrigger(SQLiteDatabase db) {
        // Removes smooth-video info that shares the deleted task's local_url.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS task_delete_smooth_video_task_info AFTER DELETE ON "
                + Tables.DOWNLOAD_TASKS
                + " FOR EACH ROW"
                + " BEGIN "
                + "DELETE FROM " + Tables.SMOOTH_VIDEO_TASK_INFO
                + " WHERE local_url=OLD.local_url;"
                + "END;");
    }

    private void createFileDeleteTrigger(SQLiteDatabase db) {
        // Fires on deletes from cachefilelist, not download_tasks, clearing file records whose
        // server_path matches the removed entry.
        db.execSQL("CREATE TRIGGER file_delete_download AFTER DELETE ON cachefilelist FOR EACH ROW BEGIN"
                + " DELETE FROM " + Tables.DOWNLOAD_TASK_FILES + " WHERE " + DbNames.SERVER_PATH + "=OLD.server_path;"
                + " END;");
    }

    private void createIndexes(SQLiteDatabase db) {
        // Serves both the view joins ON a._id = b.task_id and the dir-link delete trigger.
        db.execSQL("CREATE INDEX IF NOT EXISTS "
                + DbNames.DOWNLOAD_DIR_TASKS_TASK_ID
                + " ON "
                + Tables.DOWNLOAD_DIR_TASKS
                + "(task_id)");

        // Supports the state=110 filter that both finished views apply to task_dirs.
        db.execSQL("CREATE INDEX IF NOT EXISTS "
                + DbNames.STATE
                + " ON "
                + Tables.TASK_DIRS
                + "(state)");

        // Supports the v_cachefilelist join on remote_url and the file-record delete trigger.
        db.execSQL("CREATE INDEX IF NOT EXISTS "
                + DbNames.REMOTE_URL
                + " ON "
                + Tables.DOWNLOAD_TASKS
                + "(remote_url)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables must be created first, since the views and triggers read them. Only
        // IllegalStateException is caught: it is logged and the steps after the failing one are
        // skipped, while any other exception reaches the caller.
        try {
            createTables(db);
            createFailedTasksView(db);
            createDownloadDeleteTrigger(db);
            createSmoothVideoDeleteTrigger(db);
            createFileDeleteTrigger(db);
            createTaskDirDeleteTrigger(db);
            createIndexes(db);
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }

    @Override
    public DbMigration getUpgradeStep(int version) {
        // Returns the step for exactly the listed versions and null for any other, e.g. 21 gives
        // null. The 54 case before 51 has no effect on a switch. Only version 16 receives the
        // context.
        switch (version) {
            case 16:
                return new DownloadTaskDbVersion16Upgrade(mContext);
            case 17:
                return new DownloadTaskDbVersion17Upgrade();
            case 18:
                return new DownloadTaskDbVersion18Upgrade();
            case 19:
                return new DownloadTaskDbVersion19Upgrade();
            case 20:
                return new DownloadTaskDbVersion20Upgrade();
            case 23:
                return new DownloadTaskDbVersion23Upgrade();
            case 24:
                return new DownloadTaskDbVersion7100Upgrade();
            case 28:
                return new DownloadTaskDbVersion7130Upgrade();
            case 29:
                return new DownloadTaskDbVersion7140Upgrade();
            case 30:
                return new DownloadTaskDbVersion7160Upgrade();
            case 33:
                return new DownloadTaskDbVersion800Upgrade();
            case 54:
                return new TkbindMigration();
            case 51:
                return new DownloadSchemaUpgrade();
            case 55:
                return new LocalDeleteMigration();
            case 59:
                return new OriginalNumMigration();
            case 66:
                return new DataPackMigration();
        }
        return null;

    }

    private void createFailedTasksView(SQLiteDatabase db) {
        // Besides the failed-task view, this creates every other view first, so all six views come
        // from this one call in onCreate.
        TableBuilder table = new TableBuilder(Tables.DOWNLOAD_TASKS);

        createCacheFileListView(db);
        createProcessingTasksView(db);
        createFinishedTasksView(db);
        createFinishedTasksAndDirsView(db);
        createSubFinishedTasksView(db);

        // Seven columns, including extra_info_original_num, a column whose addition is listed in
        // getUpgradeStep as version 59.
        String[] columns = new String[7];
        columns[0] = "_id";
        columns[1] = "extra_info_num";
        columns[2] = "extra_info";
        columns[3] = "local_url";
        columns[4] = "transmitter_type";
        columns[5] = "remote_url";
        columns[6] = "extra_info_original_num";

        new ViewBuilder("v_download_failed_tasks")
                .select(columns)
                .from(table)
                .where("state=106")
                .execute(db);
    }

    /**
     * Static so it can be called with only a database, e.g. from an upgrade step. The view lists
     * tasks in states 100, 104 or 105.
     */
    public static void createProcessingTasksView(SQLiteDatabase db) {
        TableBuilder table = new TableBuilder(Tables.DOWNLOAD_TASKS);

        String[] columns = new String[16];
        columns[0] = "_id";
        columns[1] = "state";
        columns[2] = "offset_size";
        columns[3] = "size";
        columns[4] = "transmitter_type";
        columns[5] = "local_url";
        columns[6] = "remote_url";
        columns[7] = "rate";
        columns[8] = "extra_info_num";
        columns[9] = "priority";
        columns[10] = "date";
        columns[11] = "is_p2p_task";
        columns[12] = "is_download_sdk_task";
        columns[13] = "is_tkbind";
        columns[14] = "use_data_pack";
        columns[15] = "fsl";

        new ViewBuilder("v_download_processing_tasks")
                .select(columns)
                .from(table)
                .where("state=100 OR "
                        + "state=104 OR "
                        + "state=105")
                .execute(db);
    }

    public static void createCacheFileListView(SQLiteDatabase db) {
        // LEFT JOIN keeps every cachefilelist row. A file with no task gets NULL
        // file_download_state and is_local_delete, and a file matched by two tasks with the same
        // remote_url appears twice.
        String sql = "CREATE VIEW IF NOT EXISTS v_cachefilelist AS SELECT " +
                "cachefilelist._id, " +
                "cachefilelist.fid, " +
                "cachefilelist.server_path, " +
                "cachefilelist.file_name, " +
                "cachefilelist.isdir, " +
                "cachefilelist.state, " +
                "cachefilelist.file_category, " +
                "cachefilelist.file_property, " +
                "cachefilelist.parent_path, " +
                "cachefilelist.blocklist, " +
                "cachefilelist.file_md5, " +
                "cachefilelist.s3_handle, " +
                "cachefilelist.file_size, " +
                "cachefilelist.server_ctime, " +
                "cachefilelist.server_mtime, " +
                "cachefilelist.client_ctime, " +
                "cachefilelist.client_mtime, " +
                "cachefilelist.is_my_shared_root_directory, " +
                "cachefilelist.file_is_collection, " +
                "cachefilelist.server_atime, " +
                "cachefilelist.wp_file, " +
                "cachefilelist.pl, " +
                "cachefilelist.tkbind_id, " +
                "cachefilelist.file_sort_name, " +
                "cachefilelist.real_category, " +
                "cachefilelist.extent_tinyint7, " +
                "download_tasks.state AS file_download_state, " +
                "download_tasks.is_local_delete " +
                "FROM cachefilelist LEFT JOIN download_tasks " +
                "ON cachefilelist.server_path = download_tasks.remote_url";
        db.execSQL(sql);
    }

    private void createFinishedTasksAndDirsView(SQLiteDatabase db) {
        // Names the eight output columns, which must match the order and count of both SELECTs
        // inside subTable.
        String[] SOURCE_COLUMNS = new String[]{
                "_id"
                , "source_dir_path"
                , "local_url"
                , "size"
                , "date"
                , "transmitter_type"
                , "isdir"
                , "remote_url"
        };

        // Joins finished files with top-level finished directories. A file downloaded alone has no
        // dir link, so source_dir_path is NULL and it is kept. A file fetched inside a directory
        // is dropped, and a task_dirs row is kept only when source_dir_path equals its own
        // remote_url, i.e. the root. File rows get isdir 0 and directory rows NULL size and
        // transmitter_type so the UNION columns line up. A NULL source_dir_path makes the equality
        // NULL and excludes the row.
        String subTable = "("
                + "SELECT "
                + "_id,source_dir_path,local_url,size,date,transmitter_type,0 AS isdir,remote_url"
                + " FROM ("
                + " SELECT * FROM download_tasks as a "
                + " LEFT JOIN download_dir_tasks as b "
                + " ON a._id = b.task_id"
                + ") WHERE "
                + "(state=110"
                + " AND source_dir_path IS NULL "
                + ")"
                + " UNION SELECT "
                + "_id"
                + ","
                + "source_dir_path"
                + ","
                + "local_url"
                + "," + "NULL AS size"
                + "," + "date"
                + "," + "NULL AS transmitter_type"
                + "," + "isdir"
                + "," + "remote_url"
                + " FROM " + Tables.TASK_DIRS
                + " WHERE "
                + "(state=110"
                + " AND source_dir_path=remote_url"
                + ")"
                + ")";

        String sql = "CREATE VIEW IF NOT EXISTS "
                + "v_download_finished_tasks_and_dirs"
                + " AS SELECT "
                + TextUtils.join(",", SOURCE_COLUMNS)
                + " FROM " + subTable;

        db.execSQL(sql);
    }

    private void createFinishedTasksView(SQLiteDatabase db) {
        // Nine output columns, adding is_local_delete, matching the inner SELECT list.
        String[] SOURCE_COLUMNS = new String[]{
                "_id"
                , "source_dir_path"
                , "local_url"
                , "size"
                , "date"
                , "transmitter_type"
                , "isdir"
                , "remote_url"
                , "is_local_delete"
        };

        // Every finished task, whether or not it belongs to a downloaded directory. No task_dirs
        // rows are added, so isdir is always 0.
        String subTable = "("
                + "SELECT "
                + "_id,source_dir_path,local_url,size,date,transmitter_type,0 AS isdir,remote_url ,is_local_delete"
                + " FROM ("
                + " SELECT * FROM download_tasks as a "
                + " LEFT JOIN download_dir_tasks as b "
                + " ON a._id = b.task_id"
                + ") WHERE "
                + "(state=110"
                + ")"
                + ")";

        String sql = "CREATE VIEW IF NOT EXISTS "
                + "v_download_finished_tasks"
                + " AS SELECT "
                + TextUtils.join(",", SOURCE_COLUMNS)
                + " FROM " + subTable;

        db.execSQL(sql);
    }

    private void createSubFinishedTasksView(SQLiteDatabase db) {
        // Adds parent_path, taken from download_dir_tasks for files and from task_dirs for
        // directories.
        String[] SOURCE_COLUMNS = new String[]{
                "_id"
                , "source_dir_path"
                , "local_url"
                , "size"
                , "date"
                , "transmitter_type"
                , "isdir"
                , "remote_url"
                , "parent_path"
        };

        // Lists every finished file plus finished non-root directories (source_dir_path !=
        // remote_url), with parent_path to group a directory's contents. For a file without a dir
        // link, parent_path comes out NULL from the LEFT JOIN. A task_dirs row with NULL
        // source_dir_path fails the != test and is left out.
        String subTable = "("
                + "SELECT "
                + "_id,source_dir_path,local_url,size,date,transmitter_type,0 AS isdir,remote_url,parent_path"
                + " FROM ("
                + " SELECT * FROM download_tasks as a "
                + " LEFT JOIN download_dir_tasks as b "
                + " ON a._id = b.task_id"
                + ") WHERE "
                + "(state=110"
                + ")"
                + " UNION SELECT "
                + "_id"
                + ","
                + "source_dir_path"
                + ","
                + "local_url"
                + "," + "NULL AS size"
                + "," + "date"
                + "," + "NULL AS transmitter_type"
                + "," + "isdir"
                + "," + "remote_url"
                + "," + "parent_path"
                + " FROM " + Tables.TASK_DIRS
                + " WHERE "
                + "(state=110"
                + " AND source_dir_path!=remote_url"
                + ")"
                + ")";

        String sql = "CREATE VIEW IF NOT EXISTS "
                + "v_download_sub_finished_tasks"
                + " AS SELECT "
                + TextUtils.join(",", SOURCE_COLUMNS)
                + " FROM " + subTable;

        db.execSQL(sql);
    }
}
