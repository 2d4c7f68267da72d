/*
 * Adds a wp_file integer column to cachefilelist through TableBuilder, with NOT NULL DEFAULT 0 so
 * existing rows read 0. Unlike the pl and tkbind_id migrations, it has no raw-SQL fallback if the
 * builder throws.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder

class WpFileColumnMigration : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase) {
        addWpFileColumn(database)
    }

    private fun addWpFileColumn(database: SQLiteDatabase) {
        TableBuilder("cachefilelist")
            .addColumn("wp_file", "INTEGER NOT NULL DEFAULT 0")
            .execute(database)
    }
}
