/*
 * Adds an INTEGER enterprise_right column to share_link_list; the type string declares no NOT NULL
 * and no default.
 */
package com.baidu.netdisk.cloudp2p.provider

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder

class ShareLinkEnterpriseRightUpgrade : IVersion {
    override fun upgrade(database: SQLiteDatabase) {
        TableBuilder("share_link_list")
                .addColumn("enterprise_right", "INTEGER")
                .create(database)
    }
}
