package com.baidu.netdisk.cloudimage.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e

/**
 * story_table 新增一列 cover_path
 */
@Tag("Version11140")
class CloudImageUpgrade11140 : IVersion {

    /**
     * 版本升级
     * @param database 数据连接
     */
    override fun upgrade(database: SQLiteDatabase) {
        // A failure is logged and passed on, so the upgrade is not treated as done.
        try {
            addCoverPathColumn(database)
            "11.14.0版本，云图数据库升级操作完成".d()
        } catch (throwable: Throwable) {
            ("11.14.0版本，云图数据库升级失败!  " + throwable.message).e()
            throw throwable
        }
    }

    /**
     * 故事增加 cover_path 字段
     */
    private fun addCoverPathColumn(database: SQLiteDatabase) =
        TableBuilder("story_table")
            .addColumn("cover_path", "TEXT")
            .execute(database)
}
