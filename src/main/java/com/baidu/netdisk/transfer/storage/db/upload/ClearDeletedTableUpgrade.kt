/*
 * Upgrade step that empties the deleted_upload_tasks table; any SQL error is logged and swallowed,
 * so this step never makes the upgrade throw.
 */
package com.baidu.netdisk.transfer.storage.db.upload

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.d as logD

@Tag("Version2")
class ClearDeletedTableUpgrade : IVersion {
    override fun upgrade(db: SQLiteDatabase) {
        try {
            db.execSQL("DELETE FROM deleted_upload_tasks")
            "清空删除表成功".logD()
        } catch (error: Throwable) {
            error.e()
        }
    }
}
