/*
 * Adds an is_local_delete flag to download_tasks, rebuilds the finished-tasks view to expose it,
 * and indexes remote_url. The column comes first because the new view selects it. The old view is
 * dropped first because CREATE VIEW IF NOT EXISTS would otherwise keep the old definition.
 */
package com.baidu.netdisk.transfer.storage.db.download

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

/**
 * 增加本地已删除字段 is_local_delete, 并重建已完成任务视图和 remote_url 索引
 */
class LocalDeleteMigration : DbMigration() {
    override fun doUpgrade(database: SQLiteDatabase) {
        addIsLocalDeleteColumn(database)
        dropFinishedTasksView(database)
        createFinishedTasksView(database)
        createRemoteUrlIndex(database)
    }

    private fun addIsLocalDeleteColumn(database: SQLiteDatabase) {
        // TableBuilder adds the column as NOT NULL DEFAULT 0. If that throws, the fallback below
        // adds a nullable BOOLEAN and sets every existing row to 0.
        val result = try {
            success(TableBuilder("download_tasks")
                .addColumn("is_local_delete", "BOOLEAN NOT NULL DEFAULT 0")
                .alter(database))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // 加列失败时直接用SQL补列并置默认值
        if (result is Either.Left) {
            database.execSQL("ALTER TABLE download_tasks ADD COLUMN is_local_delete BOOLEAN")
            database.execSQL("UPDATE download_tasks SET is_local_delete=0")
        }
    }

    private fun dropFinishedTasksView(database: SQLiteDatabase) {
        val result = try {
            // Errors here, such as a missing view, are caught and printed, so the create step
            // still runs.
            database.execSQL("DROP VIEW v_download_finished_tasks")
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        if (result is Either.Left) {
            result.value.printStackTrace()
        }
    }

    /**
     * Keeps rows in state 110 and fixes isdir to 0 for every row. Because the join is a LEFT JOIN,
     * a task with no matching task_id row still appears, with nulls in the joined columns.
     */
    private fun createFinishedTasksView(sql: SQLiteDatabase) {
        val columns = arrayOf(
            "_id",
            "source_dir_path",
            "local_url",
            "size",
            "date",
            "transmitter_type",
            "isdir",
            "remote_url",
            "is_local_delete")
        // 下载任务表左连接目录任务表, 取已完成的任务
        val from = "(SELECT " +
            "_id,source_dir_path,local_url,size,date,transmitter_type,0 AS isdir,remote_url ,is_local_delete" +
            " FROM " + "(" +
            " SELECT * FROM download_tasks as a  LEFT JOIN download_dir_tasks as b  ON a._id = b.task_id" +
            ")" + " WHERE " + "(state=110)" + ")"
        sql.execSQL("CREATE VIEW IF NOT EXISTS v_download_finished_tasks AS SELECT " +
            TextUtils.join(",", columns) + " FROM " + from)
    }

    fun createRemoteUrlIndex(db: SQLiteDatabase) {
        // IF NOT EXISTS lets this run again without failing on an index that already exists.
        db.execSQL("CREATE INDEX IF NOT EXISTS remote_url ON download_tasks(remote_url)")
    }
}
