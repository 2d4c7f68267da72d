/*
 * Adds an is_tkbind flag to download_tasks and rebuilds the processing-tasks view with it. If the
 * builder's add fails, raw SQL adds the column instead. The old view is dropped with errors only
 * logged, and ViewBuilder creates the new view.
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
 * 增加 is_tkbind 字段, 并重建处理中任务视图
 */
internal class TkbindMigration : DbMigration() {
    override fun doUpgrade(database: SQLiteDatabase) {
        addIsTkbindColumn(database)
        dropProcessingTasksView(database)
        createProcessingTasksView(database)
    }

    private fun addIsTkbindColumn(database: SQLiteDatabase) {
        // On failure the column is added as a nullable BOOLEAN and set to 0 on all rows, matching
        // the default the builder gives.
        val result = try {
            success(TableBuilder("download_tasks")
                .addColumn("is_tkbind", "BOOLEAN NOT NULL DEFAULT 0")
                .alter(database))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // 加列失败时直接用SQL补列并置默认值
        if (result is Either.Left) {
            database.execSQL("ALTER TABLE download_tasks ADD COLUMN is_tkbind BOOLEAN")
            database.execSQL("UPDATE download_tasks SET is_tkbind=0")
        }
    }

    private fun dropProcessingTasksView(database: SQLiteDatabase) {
        // Errors here, such as a view that does not exist, are caught so the create step still
        // runs.
        val result = try {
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

    /**
     * Processing means state 100, 104 or 105, and the view lists fourteen columns ending with
     * is_tkbind. This definition is local to this migration, while DataPackMigration rebuilds the
     * same view from DownloadTaskDatabase.
     */
    private fun createProcessingTasksView(db: SQLiteDatabase) {
        ViewBuilder("v_download_processing_tasks")
            .select(
                "_id",
                "state",
                "offset_size",
                "size",
                "transmitter_type",
                "local_url",
                "remote_url",
                "rate",
                "extra_info_num",
                "priority",
                "date",
                "is_p2p_task",
                "is_download_sdk_task",
                "is_tkbind"
            )
            .from(
                TableBuilder("download_tasks")
            )
            .where("state=100 OR state=104 OR state=105")
            .create(db)
    }
}
