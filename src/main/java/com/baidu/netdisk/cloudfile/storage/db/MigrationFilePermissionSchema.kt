/*
 * Runs two CloudFileDbUris schema steps as one upgrade, creating the permission mask view and then
 * the permission mask table.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration

class MigrationFilePermissionSchema : DbMigration() {
    override fun doUpgrade(database: SQLiteDatabase) {
        CloudFileDbUris.createPermissionMaskView(database)

        CloudFileDbUris.createPermissionMaskTable(database)
    }

}
