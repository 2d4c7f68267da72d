/*
 * Adds an INTEGER view_cnt column to share_link_list without letting a failure stop the upgrade.
 */
package com.baidu.netdisk.cloudp2p.provider

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.kernel.log.Logger2

/**
 * 分享记录列表增加 view_cnt
 */
class ShareLinkViewCountUpgrade : IVersion {
    override fun upgrade(database: SQLiteDatabase) {
        addViewCountColumn(database)
    }

    private fun addViewCountColumn(sqLiteDatabase: SQLiteDatabase) {
        TableBuilder("share_link_list")
                .runCatching {
                    addColumn("view_cnt", "INTEGER")
                            .create(sqLiteDatabase)
                }
                .onFailure {
                    Logger2.e("Version1120", "${it::class.java} exception: ${it.message}")
                }
    }
}
