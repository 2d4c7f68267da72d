/*
 * Adds extra_info_original_num to download_tasks, then rebuilds the failed-tasks view so that it
 * selects this column. The order is add column, drop view, create view. The new view is built with
 * ViewBuilder over download_tasks, filtered to state 106.
 */
package com.baidu.netdisk.transfer.storage.db.download

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.db.ViewBuilder
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

/**
 * 增加 extra_info_original_num 字段, 并重建下载失败任务视图
 */
internal class OriginalNumMigration : DbMigration() {
    override fun doUpgrade(database: SQLiteDatabase) {
        addOriginalNumColumn(database)
        dropFailedTasksView(database)
        createFailedTasksView(database)
    }

    private fun addOriginalNumColumn(database: SQLiteDatabase) {
        // If adding the NOT NULL DEFAULT 0 column throws, the error is logged. A plain INTEGER
        // column is then added and an UPDATE sets 0 on every row, so existing rows read 0 either
        // way.
        val result = try {
            success(TableBuilder("download_tasks")
                .addColumn("extra_info_original_num", "INTEGER NOT NULL DEFAULT 0")
                .alter(database))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // 加列失败时直接用SQL补列并置默认值
        if (result is Either.Left) {
            database.execSQL("ALTER TABLE download_tasks ADD COLUMN extra_info_original_num INTEGER")
            database.execSQL("UPDATE download_tasks SET extra_info_original_num=0")
        }
    }

    private fun dropFailedTasksView(database: SQLiteDatabase) {
        // Drop errors are only logged and printed, so a missing view does not stop the rebuild
        // that follows.
        val result = try {
            database.execSQL("DROP VIEW v_download_failed_tasks")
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
     * Selects seven columns for rows whose state is 106, with the new column last.
     */
    private fun createFailedTasksView(sql: SQLiteDatabase) {
        ViewBuilder("v_download_failed_tasks")
            .select(
                "_id",
                "extra_info_num",
                "extra_info",
                "local_url",
                "transmitter_type",
                "remote_url",
                "extra_info_original_num")
            .from(
                TableBuilder("download_tasks")
            )
            .where("state=106")
            .create(sql)
    }

}
