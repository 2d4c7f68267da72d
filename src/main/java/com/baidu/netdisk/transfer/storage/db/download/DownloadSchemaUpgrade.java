/*
 * Upgrades the download database by adding two folder tables, replacing the finished-tasks view,
 * adding two more views, a delete trigger and two indexes. doUpgrade runs these steps in a fixed
 * order on one SQLiteDatabase. The views read rows with state 110 from download_tasks (left-joined
 * to download_dir_tasks) and from task_dirs, so the tables are created first. The old finished
 * view is dropped before the views are built, since CREATE VIEW IF NOT EXISTS would otherwise keep
 * its earlier definition.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

/**
 * 版本1.17.0升级信息
 *
 */
public class DownloadSchemaUpgrade extends DbMigration {

    private static final String TAG = "Version1170";
    /**
     * Supplies the SQL expression used as the default value of task_dirs.date.
     */
    private final DateExpressions dateDefaults = new DateExpressions();

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        // download_dir_tasks keeps one row per task_id, and task_dirs keeps one row per
        // (remote_url, source_dir_path). ON CONFLICT REPLACE makes a repeat insert delete the old
        // row and add the new one with a fresh _id. Rows with a NULL source_dir_path never clash,
        // because SQLite treats NULLs as distinct in UNIQUE.
        createDirTables(db);
        dropFinishedView(db);
        createViews(db);
        createTriggers(db);
        createIndexes(db);
    }

    /**
     * 创建文件夹表，包括文件夹表、文件夹任务表
     */
    private void createDirTables(SQLiteDatabase db) {
        // 文件夹任务表
        db.execSQL("CREATE TABLE IF NOT EXISTS download_dir_tasks("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id INTEGER NOT NULL,"
                + "source_dir_path TEXT,"
                + "parent_path TEXT NOT NULL, " +
                "UNIQUE(task_id) ON CONFLICT REPLACE)");
        // 文件夹表，每个文件夹只创建一份，以及子文件夹也创建一份放在这张表中
        db.execSQL("CREATE TABLE IF NOT EXISTS task_dirs("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "source_dir_path TEXT,"
                + "remote_url TEXT NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "parent_path TEXT NOT NULL,"
                + "date  BIGINT NOT NULL DEFAULT " + dateDefaults.currentMillisSql() + ","
                + "isdir BOOLEAN NOT NULL DEFAULT 1,"
                + "state INTEGER NOT NULL, " +
                "UNIQUE(remote_url,"
                + "source_dir_path) ON CONFLICT REPLACE)");
    }

    private void dropFinishedView(SQLiteDatabase db) {
        try {
            // DROP VIEW has no IF EXISTS here, so it throws on a database without the view. The
            // exception is logged as a warning and the upgrade continues, and
            // createFinishedTasksView then creates the view fresh.
            db.execSQL("DROP VIEW " + "v_download_finished_tasks");
        } catch (Exception e) {
            Logger2.w(TAG, e.toString(), e);
        }
    }

    /**
     * 创建下载相关视图：["下载已完成任务表"、"下载已完成文件夹和文件夹任务表"、"下载已完成文件夹的子任务"]
     */
    private void createViews(SQLiteDatabase db) {
        createFinishedTasksView(db);
        createFinishedTasksAndDirsView(db);
        createSubFinishedTasksView(db);
    }

    private void createTriggers(SQLiteDatabase db) {
        // Each row deleted from download_tasks removes the download_dir_tasks row whose task_id
        // equals OLD._id. For example, deleting task 42 also deletes the dir-task row with task_id
        // 42.
        db.execSQL(
                "CREATE TRIGGER IF NOT EXISTS " + DownloadTaskTriggers.TRIGGER_DELETE_TASK_DIR + " AFTER DELETE ON " + "download_tasks" + " FOR EACH ROW " +
                "BEGIN DELETE FROM " + "download_dir_tasks"
                        + " WHERE OLD._id=" + "task_id" + ";END;");
    }

    private void createIndexes(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS download_dir_tasks_task_id ON " + "download_dir_tasks" +
                "(" + "task_id" + ")");
        // Indexes the column that every view filters on with state=110.
        db.execSQL("CREATE INDEX IF NOT EXISTS task_dirs_state ON " + "task_dirs" +
                "(" + "state" + ")");
    }

    /**
     * 创建下载已完成文件夹和文件夹任务合并表
     */
    private void createFinishedTasksAndDirsView(SQLiteDatabase db) {
        String[] columns = {
                "_id",
                "source_dir_path",
                "local_url",
                "size",
                "date",
                "transmitter_type",
                "isdir",
                "remote_url"
        };
        // The first branch returns finished tasks whose source_dir_path is NULL, either because
        // the LEFT JOIN found no dir-task row or because that row holds NULL; these are marked
        // isdir 0. The second branch returns finished top-level folders, whose source_dir_path
        // equals their own remote_url. UNION also drops rows that are identical across all
        // columns.
        String finishedTasks =
                "(SELECT " +
                "_id,source_dir_path,local_url,size,date,transmitter_type,0 AS isdir,remote_url" +
                " FROM" +
                " (" +
                " SELECT * FROM" +
                " download_tasks as a " +
                " LEFT JOIN" +
                " download_dir_tasks as b " +
                " ON a._id = b.task_id" +
                ")" +
                " WHERE " +
                "(state=110 AND source_dir_path IS NULL )"
                + " UNION SELECT "
                + "_id,source_dir_path,local_url,NULL AS size,date,NULL AS transmitter_type,isdir,remote_url"
                + " FROM "
                + "task_dirs"
                + " WHERE "
                + "("
                + "state=110 AND source_dir_path=remote_url" + ")"
                + ")";
        // The outer SELECT names its columns, so the view exposes exactly these eight in this
        // order.
        db.execSQL(new StringBuilder().append("CREATE VIEW IF NOT EXISTS ")
                .append("v_download_finished_tasks_and_dirs").append(" AS ").append("SELECT ").append(TextUtils.join(",", columns))
                .append(" FROM ").append(finishedTasks).toString());
    }

    /**
     * 创建下载已完成任务历史表
     */
    private void createFinishedTasksView(SQLiteDatabase db) {
        String[] columns = {
                "_id",
                "source_dir_path",
                "local_url",
                "size",
                "date",
                "transmitter_type",
                "isdir",
                "remote_url"
        };
        // Unlike the merged view, this lists every task with state 110, whether or not it belongs
        // to a folder, and includes no task_dirs rows.
        String finishedTasks =
                "(SELECT " +
                "_id,source_dir_path,local_url,size,date,transmitter_type,0 AS isdir,remote_url" +
                " FROM" +
                " (" +
                " SELECT * FROM" +
                " download_tasks as a " +
                " LEFT JOIN" +
                " download_dir_tasks as b " +
                " ON a._id = b.task_id" +
                ")" +
                " WHERE " +
                "(state=110)"
                + ")";
        db.execSQL(new StringBuilder().append("CREATE VIEW IF NOT EXISTS ")
                .append("v_download_finished_tasks").append(" AS ").append("SELECT ").append(TextUtils.join(",", columns))
                .append(" FROM ").append(finishedTasks).toString());
    }

    /**
     * 创建下载文件夹下的文件和文件夹列表表
     */
    private void createSubFinishedTasksView(SQLiteDatabase db) {
        // parent_path is added so callers can list the contents of one folder by filtering on it.
        String[] columns = {
                "_id",
                "source_dir_path",
                "local_url",
                "size",
                "date",
                "transmitter_type",
                "isdir",
                "remote_url",
                "parent_path"
        };
        // Tasks outside any folder come through with a NULL parent_path, so a parent_path=? filter
        // never returns them. The task_dirs branch keeps only subfolders, whose source_dir_path
        // differs from remote_url. A NULL source_dir_path makes != not true, so those rows are
        // left out as well.
        String finishedTasks =
                "(SELECT " +
                "_id,source_dir_path,local_url,size,date,transmitter_type,0 AS isdir,remote_url,parent_path" +
                " FROM" +
                " (" +
                " SELECT * FROM" +
                " download_tasks as a " +
                " LEFT JOIN" +
                " download_dir_tasks as b " +
                " ON a._id = b.task_id" +
                ")" +
                " WHERE " +
                "(state=110)"
                + " UNION SELECT "
                + "_id,source_dir_path,local_url,NULL AS size,date,NULL AS transmitter_type,isdir,remote_url,parent_path"
                + " FROM "
                + "task_dirs"
                + " WHERE "
                + "("
                + "state=110 AND source_dir_path!=remote_url" + ")"
                + ")";
        db.execSQL(new StringBuilder().append("CREATE VIEW IF NOT EXISTS ")
                .append("v_download_sub_finished_tasks").append(" AS ").append("SELECT ").append(TextUtils.join(",", columns))
                .append(" FROM ").append(finishedTasks).toString());
    }

}
