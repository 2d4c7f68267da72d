/*
 * Adds use_data_pack (default 0) and fsl (default -1) to download_tasks. It then drops the
 * processing-tasks view and recreates it from DownloadTaskDatabase, so the view is built only
 * after the columns exist.
 */
package com.baidu.netdisk.transfer.storage.db.download

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

/**
 * 增加 use_data_pack 与 fsl 字段, 并重建处理中任务视图
 */
internal class DataPackMigration : DbMigration() {
    /**
     * The processing view is rebuilt from DownloadTaskDatabase after the drop, so it takes that shared
     * definition.
     */
    override fun doUpgrade(database: SQLiteDatabase) {
        addDataPackColumns(database)
        dropProcessingTasksView(database)
        DownloadTaskDatabase.createProcessingTasksView(database)
    }

    /**
     * Both ALTERs share one try. If the first throws, the second never runs; the error is logged
     * and the upgrade goes on.
     */
    private fun addDataPackColumns(database: SQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE download_tasks ADD COLUMN use_data_pack INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE download_tasks ADD COLUMN fsl INTEGER DEFAULT -1")
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

    private fun dropProcessingTasksView(database: SQLiteDatabase) {
        val result = try {
            // A failure, such as dropping a view that does not exist, is only logged and printed,
            // so the recreate step still runs.
            database.execSQL("DROP VIEW v_download_processing_tasks")
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        if (result is Either.Left) {
            result.value.printStackTrace()
        }
    }
}
