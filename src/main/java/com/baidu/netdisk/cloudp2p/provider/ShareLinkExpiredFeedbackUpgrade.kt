/*
 * Adds an INTEGER expired_feedback_count column to share_link_list. upgrade only delegates to the
 * helper, and nothing catches exceptions from TableBuilder here.
 */
package com.baidu.netdisk.cloudp2p.provider

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder

class ShareLinkExpiredFeedbackUpgrade : IVersion {
    override fun upgrade(database: SQLiteDatabase) {
        addExpiredFeedbackCountColumn(database)
    }

    private fun addExpiredFeedbackCountColumn(sqLiteDatabase: SQLiteDatabase) {
        TableBuilder("share_link_list")
                .addColumn("expired_feedback_count", "INTEGER")
                .create(sqLiteDatabase)
    }
}
