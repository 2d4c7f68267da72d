/*
 * Upgrade step that indexes server_path on share_directory_files_permission. IF NOT EXISTS makes a
 * repeat run a no-op. Any failure is caught by runCatching and handled in onFailure instead of
 * propagating to the caller.
 */
package com.baidu.netdisk.sharedirectory.provider

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.torsavio.kotlin.extension.e

/**
 * 用于ShareDirectory的permission表索引升级
 */
internal class PermissionIndexUpgrade : IVersion {

    /**
     * 为permission表的server_path创建索引
     */

    override fun upgrade(database: SQLiteDatabase) {
        runCatching {
            // 创建Permission索引
            val createIndexSql = "CREATE INDEX IF NOT EXISTS PERMISSIONS_SERVER_PATH ON " +
                    "share_directory_files_permission" +
                    "(" +
                    "server_path" +
                    ")"
            database.execSQL(createIndexSql)
        }.onFailure { throwable ->
            throwable.e()
        }
    }

}
