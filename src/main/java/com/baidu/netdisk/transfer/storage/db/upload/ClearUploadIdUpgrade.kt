/*
 * Upgrade step that turns upload_id values holding the four-letter text 'null' into real SQL NULL
 * in upload_tasks; SQL errors are logged and swallowed rather than rethrown.
 */
package com.baidu.netdisk.transfer.storage.db.upload

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.d as logD

@Tag("Version3")
class ClearUploadIdUpgrade : IVersion {
    override fun upgrade(db: SQLiteDatabase) {
        try {
            val sql = "UPDATE upload_tasks SET upload_id=null WHERE upload_id='null'"
            db.execSQL(sql)
            "清空uploadId成功".logD()
        } catch (error: Throwable) {
            error.e()
        }
    }
}
