/*
 * Adds creator_uk as BIGINT and creator_info as TEXT to share_link_list through one TableBuilder
 * chain, with neither column declared NOT NULL.
 */
package com.baidu.netdisk.cloudp2p.provider

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder

/**
 * 分享记录列表增加 creator_uk, creator_info
 *
 */
class ShareLinkCreatorUpgrade : IVersion {
    override fun upgrade(database: SQLiteDatabase) {
        TableBuilder("share_link_list")
                .addColumn("creator_uk", "BIGINT")
                .addColumn("creator_info", "TEXT")
                .create(database)
    }
}
