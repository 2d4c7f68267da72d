/*
 * Upgrades cachefilelist by adding an integer server_atime column with default 0, then indexing it
 * as FILE_SERVER_ATIME. The column is added first because the index refers to it.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.kernel.KernelLog

class Migration10140 : DbMigration() {

    override fun doUpgrade(db: SQLiteDatabase?) {
        // A null database makes the upgrade do nothing.
        if (db == null) {
            return
        }

        addServerAtimeColumn(db)

        createServerAtimeIndex(db)
    }

    private fun addServerAtimeColumn(db: SQLiteDatabase) {
        TableBuilder("cachefilelist")
            .addColumn("server_atime", "INTEGER NOT NULL DEFAULT 0")
            .execute(db)
    }

    private fun createServerAtimeIndex(db: SQLiteDatabase) {
        // An SQLException here is caught and passed to KernelLog.w, so the upgrade still completes
        // with the column but without the index.
        try {
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS FILE_SERVER_ATIME ON " +
                        "cachefilelist(server_atime)"
            )
        } catch (exception: SQLException) {
            KernelLog.w(TAG, exception.message, exception)
        }
    }

    companion object {
        const val TAG = "Version10140"
    }
}
