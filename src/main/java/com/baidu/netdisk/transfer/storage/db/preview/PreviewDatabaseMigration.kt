/*
 * Upgrades the preview database by adding an extra_info_original_num column to preview_tasks with
 * a default of 0. If the table builder throws, raw SQL adds the column instead.
 */
package com.baidu.netdisk.transfer.storage.db.preview

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder
import com.torsavio.kotlin.extension.expect

class PreviewDatabaseMigration : DbMigration() {

    override fun doUpgrade(db: SQLiteDatabase) {
        addExtraInfoOriginalNum(db)
    }

    // Falls back to a plain ALTER TABLE when the table builder fails.
    private fun addExtraInfoOriginalNum(db: SQLiteDatabase) = runCatching {
        TableBuilder("preview_tasks")
            .addColumn("extra_info_original_num", "INTEGER NOT NULL DEFAULT 0")
            .execute(db)
    }.fold(
        onFailure = {
            db.execSQL("ALTER TABLE preview_tasks ADD COLUMN extra_info_original_num INTEGER")
            db.execSQL("UPDATE preview_tasks SET extra_info_original_num=0")
        },
        onSuccess = {}
    )
}
